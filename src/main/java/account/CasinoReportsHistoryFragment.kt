package account

import activity.BaseDialogFragment

/**
 * The casino reports of the player's sessions (menu item 1025).
 */
class CasinoReportsHistoryFragment : BaseDialogFragment()
