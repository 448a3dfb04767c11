package account

import activity.BaseDialogFragment

/**
 * The player's account transactions (menu item 1013).
 */
class TransactionHistoryFragment : BaseDialogFragment()
