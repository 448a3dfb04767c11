package menu

import androidx.fragment.app.DialogFragment

/**
 * A dialog to pick one option; onResult hears of the pick.
 */
class SelectionDialog : DialogFragment() {

    var onResult: (DialogResult) -> Unit = {}
}
