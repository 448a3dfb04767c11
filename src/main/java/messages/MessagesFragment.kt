package messages

import activity.BaseDialogFragment

/**
 * The player's messages. Nothing opens it: menu item 1009, once taken for it, is the personal limits
 * (NavigationController.openMessages).
 */
class MessagesFragment : BaseDialogFragment()
