package messages

import activity.BaseDialogFragment

/**
 * The player's messages, opened from menu item 1009 (the casino menu's cashier entry).
 */
class MessagesFragment : BaseDialogFragment()
