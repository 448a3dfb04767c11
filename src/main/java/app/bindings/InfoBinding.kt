package app.bindings

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of dialog_info, found by the dialog that inflated it: the OK [okButton], the two state
 * icons (image_first shown when checked, image_second otherwise) and the [messageView]. [kind] is
 * the number the building dialog passes along.
 */
class InfoBinding(
    private val rootView: ConstraintLayout,
    val okButton: Button,
    val checkedIcon: ImageView,
    val uncheckedIcon: ImageView,
    val messageView: TextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
