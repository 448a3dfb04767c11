package app.casino.ui

import androidx.fragment.app.DialogFragment

/**
 * The fast registration offer shown from the casino; its close button dismisses it.
 */
class FastRegisterDialog : DialogFragment()
