package notifications

import activity.BaseDialogFragment

/**
 * The player's notifications inbox, opened from the toolbar's bell and menu item 48.
 */
class NotificationsFragment : BaseDialogFragment()
