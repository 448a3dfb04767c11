package account

import activity.BaseDialogFragment

/**
 * The player's bank accounts (menu item 1024): the accounts withdrawals are paid to.
 */
class BankAccountsFragment : BaseDialogFragment()
