package account

import activity.BaseDialogFragment

/**
 * The player's placed tickets (menu item 1012).
 */
class TicketHistoryFragment : BaseDialogFragment()
