/*
 * Shows a limit message with a confirm button and a cancel button, each with a translated label.
 * onCreateView binds the required children, or throws naming the first one that is missing.
 * onViewCreated then fills the message from text and wires the two buttons to
 * DialogOptionClickListener with kinds 0 and 1. The handling of each button lives in that
 * listener.
 */
package app.dialogs

import activity.BaseDialogFragment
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
import app.bindings.ProgressHolder
import be.evvaria.meridianbet.common.R

class LimitDialog(

) : BaseDialogFragment() {

    /**
     * Assigned in onCreateView and dereferenced with !! in onViewCreated.
     */
    var binding: ProgressHolder? = null
    /**
     * Read once in onViewCreated, so it must be set before the view is created; later changes are
     * not shown.
     */
    var text: String = ""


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
        val view = inflater.inflate(2131558460, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362030
        val firstButton: Button? = ViewBindings.findChildViewById(view, 2131362030)
        if (firstButton != null) {
            missingId = 2131362076
            val secondButton: Button? = ViewBindings.findChildViewById(view, 2131362076)
            if (secondButton != null) {
                missingId = 2131362758
                // This icon and the next container must be present but are not stored in the
                // binding.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362758) != null) {
                    missingId = 2131362769
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362769) != null) {
                        missingId = 2131363975
                        val textView: TextView? = ViewBindings.findChildViewById(view, 2131363975)
                        if (textView != null) {
                            val root = view as ConstraintLayout
                            binding = ProgressHolder(root, firstButton, secondButton, textView, 1)
                            return root
                        }
                    }
                }
            }
        }
        // Thrown only when a lookup failed; missingId then holds the id of that child.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val wording =
                translate(R.string.limit_set)
            (confirmButton as Button).apply {
                text = wording
                // Kind 0 is the confirm button and kind 1 the cancel button, so the shared
                // listener can tell them apart.
                setOnClickListener(
                    DialogOptionClickListener(this@LimitDialog, 0)
                )
            }

            (cancelButton as Button).apply {
                text = translate(R.string.limit_cancel)
                setOnClickListener(
                    DialogOptionClickListener(this@LimitDialog, 1)
                )
            }

            (messageView as TextView).apply {
                this.text = this@LimitDialog.text
            }
        }
    }
}
