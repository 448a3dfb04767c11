package account

import activity.BaseDialogFragment

/**
 * The player's casino transactions (menu item 1014).
 */
class CasinoTransactionHistoryFragment : BaseDialogFragment()
