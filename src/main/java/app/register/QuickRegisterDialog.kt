package app.register

import androidx.fragment.app.DialogFragment

/**
 * Quick registration shown as a dialog; its close button dismisses it.
 */
class QuickRegisterDialog : DialogFragment()
