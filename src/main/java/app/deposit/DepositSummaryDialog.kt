package app.deposit

import androidx.fragment.app.DialogFragment

/**
 * The summary of a finished deposit, shown as a dialog; its close button dismisses it.
 */
class DepositSummaryDialog : DialogFragment()
