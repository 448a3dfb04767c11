package app.casino.ui

import androidx.fragment.app.DialogFragment

/**
 * A casino notice shown as a dialog; its close button dismisses it.
 */
class NoticeDialog : DialogFragment()
