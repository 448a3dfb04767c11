/*
 * Shows an information message with an OK button and one of two status icons, then calls an
 * optional confirm callback. text, checked and onConfirm are read only when the view is built or
 * clicked, so they must be set before the dialog is shown. onCreateView binds the required
 * children. onViewCreated then fills them and wires OK to DialogClickListener kind 1, which
 * dismisses and then calls onConfirm.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bindings.InfoBinding
import app.fragment.HiltFragment
import app.ui.dialogs.ViewUtils
import be.evvaria.meridianbet.common.R

class InfoDialog(

) : HiltFragment() {

    /**
     * Set in onCreateView and read with !! in onViewCreated, which relies on onCreateView having
     * returned normally.
     */
    var binding: InfoBinding? = null
    var text: String = ""
    /**
     * true shows the checked icon and hides the unchecked one; false does the reverse.
     */
    var checked: Boolean = false

    /**
     * Called by DialogClickListener kind 1 after the dialog is dismissed; when null, OK only
     * closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomToastStyle)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558462, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362053
        val button: Button? = ViewBindings.findChildViewById(view, 2131362053)
        if (button != null) {
            missingId = 2131362617
            val firstIcon: ImageView? = ViewBindings.findChildViewById(view, 2131362617)
            if (firstIcon != null) {
                missingId = 2131362758
                val secondIcon: ImageView? = ViewBindings.findChildViewById(view, 2131362758)
                if (secondIcon != null) {
                    missingId = 2131362769
                    // This container must be present but is not kept in the binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362769) != null) {
                        missingId = 2131363975
                        val textView: TextView? = ViewBindings.findChildViewById(view, 2131363975)
                        if (textView != null) {
                            val root = view as ConstraintLayout
                            binding = InfoBinding(root, button, firstIcon, secondIcon, textView, 0)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the message names the resource of the first
        // missing child.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val wording =
                translate(R.string.button_ok)
            (okButton as Button).apply {
                text = wording
                setOnClickListener(
                    DialogClickListener(this@InfoDialog, 1)
                )
            }

            ViewUtils.setVisibleOrInvisible(checkedIcon as ImageView, checked)

            ViewUtils.setVisibleOrInvisible(uncheckedIcon as ImageView, !checked)

            (messageView as TextView).apply {
                this.text = this@InfoDialog.text
            }
        }
    }
}
