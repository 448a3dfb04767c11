package app.bindings

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of dialog_notification_permission, found by the dialog that inflated it: the
 * [actionButton], the [iconView] (image_first), the [contentView] (text_message), the
 * [descriptionView] (text_third_line) and the [closeView] (view_close_area). [kind] is the number
 * the building dialog passes along.
 */
class FastRegisterVerifyBinding(
    private val rootView: ConstraintLayout,
    val actionButton: Button,
    val iconView: ImageView,
    val contentView: TextView,
    val descriptionView: TextView,
    val closeView: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
