package app.report

import androidx.fragment.app.DialogFragment

/**
 * A report shown as a dialog; its close button dismisses it.
 */
class ReportDialog : DialogFragment()
