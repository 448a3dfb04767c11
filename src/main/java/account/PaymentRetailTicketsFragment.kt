package account

import activity.BaseDialogFragment

/**
 * Pays a bet-shop ticket out to the online account (menu item 1019).
 */
class PaymentRetailTicketsFragment : BaseDialogFragment()
