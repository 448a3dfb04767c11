package app.deposit

import androidx.fragment.app.DialogFragment

/**
 * The bonus offered with a deposit, shown as a dialog; its close button dismisses it.
 */
class DepositBonusDialog : DialogFragment()
