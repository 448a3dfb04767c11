package app.bindings

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of dialog_limit, found by the dialog that inflated it: [confirmButton] (button_first),
 * [cancelButton] (button_second) and the [messageView]. [kind] is the number the building dialog
 * passes along.
 */
class ProgressHolder(
    private val rootView: ConstraintLayout,
    val confirmButton: Button,
    val cancelButton: Button,
    val messageView: TextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
