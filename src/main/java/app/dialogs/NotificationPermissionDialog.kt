/*
 * Shows a notification-enabling message with a success or error description and icon, an action
 * button and a close area. message and hasError must be set before the view is created, because
 * onViewCreated reads them once. The action button and close area are wired to
 * DialogActionClickListener with kinds 0 and 1. The overridden dismiss logs each closing after the
 * base dismiss.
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
import app.bindings.FastRegisterVerifyBinding
import be.evvaria.meridianbet.common.R

class NotificationPermissionDialog(

) : BaseDialogFragment() {

    /**
     * Holds the bound children in a FastRegisterVerifyBinding; set in onCreateView and
     * dereferenced with !! in onViewCreated.
     */
    var binding: FastRegisterVerifyBinding? = null
    /**
     * true picks the error description and the warning icon; false picks the success description
     * and the done icon.
     */
    var hasError = false
    var message = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.CustomToastStyle
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558459, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362053
        val button: Button? = ViewBindings.findChildViewById(view, 2131362053)
        if (button != null) {
            missingId = 2131362617
            val icon: ImageView? = ViewBindings.findChildViewById(view, 2131362617)
            if (icon != null) {
                missingId = 2131362769
                // The container must be present but is not stored in the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362769) != null) {
                    missingId = 2131363975
                    val firstText: TextView? = ViewBindings.findChildViewById(view, 2131363975)
                    if (firstText != null) {
                        missingId = 2131364228
                        val secondText: TextView? = ViewBindings.findChildViewById(view, 2131364228)
                        if (secondText != null) {
                            missingId = 2131364449
                            // The close area is looked up as a plain View, so any view type with
                            // this id satisfies the binding.
                            val closeArea: View? = ViewBindings.findChildViewById(view, 2131364449)
                            if (closeArea != null) {
                                val root = view as ConstraintLayout
                                binding = FastRegisterVerifyBinding(
                                    root, button, icon, firstText, secondText, closeArea, 1
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; missingId names the first absent child.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val wording =
                translate(
                    R.string.enable_notification_button
                )
            val button = actionButton as Button
            // The button label is translated, but message is shown exactly as given.
            button.text = wording
            (contentView as TextView).text = message
            (descriptionView as TextView).text = translate(
                if (hasError) {
                    R.string.enable_notification_desc_error
                } else {
                    R.string.enable_notification_desc_success
                }
            )
            (iconView as ImageView).setImageResource(
                if (hasError) {
                    R.drawable.ic_warning
                } else {
                    R.drawable.ic_turbo_done
                }
            )
            // Kind 0 is the action button and kind 1 the close area; what each does is decided in
            // DialogActionClickListener.
            button.setOnClickListener(
                DialogActionClickListener(this@NotificationPermissionDialog, 0)
            )
            (closeView as View).setOnClickListener(
                DialogActionClickListener(this@NotificationPermissionDialog, 1)
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Logs the tag as written, after the base dismiss has run.
        logDismiss("DIALOG_NET_BALANCE")
    }
}
