/*
 * Shows a confirmation dialog after a password reset request. onCreateView inflates the layout,
 * checks each required child view and keeps them in binding. onViewCreated then fills the toolbar
 * title, headline, body and button texts through translate, picking email or SMS wording from the
 * RESET_WITH_EMAIL argument, and wires the OK and close buttons to CancelClickListener.
 * onCreateView must run before onViewCreated, since the latter reads binding with !!.
 */
package app.fragment

import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.BottomBarItemBinding
import app.databinding.CasinoPromotionBinding
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.shared.ui.view.widget.login.LoginHeaderImageWidget

class ForgotPasswordDialog2 : BaseDialogFragment() {

    /**
     * Null until onCreateView builds it; onViewCreated dereferences it with !!, so that method
     * must not run first.
     */
    var binding: CasinoPromotionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate so it is in place before the dialog and its view are
        // created.
        setStyle(1, R.style.DialogShowStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the root is returned and attached by the
        // fragment.
        val inflate = inflater.inflate(2131558533, container, false)
        // Each required child is looked up by ID. If one is absent, the method throws
        // NullPointerException naming the resource, so a layout lacking a view fails here rather
        // than later.
        val existing = ViewBindings.findChildViewById<Button>(inflate, 2131362053)
        if (existing == null) {
            val resources = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362053))
        }
        val existing3 = ViewBindings.findChildViewById<View>(inflate, 2131362561)
        if (existing3 == null) {
            val resources2 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources2.getResourceName(2131362561))
        }
        // The header include is bound as BottomBarItemBinding, which provides the title and
        // closeButton used in onViewCreated.
        val header = BottomBarItemBinding.bind(existing3)
        val existing6 = ViewBindings.findChildViewById<ImageView>(inflate, 2131362654)
        if (existing6 == null) {
            val resources3 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources3.getResourceName(2131362654))
        }
        val existing7 = ViewBindings.findChildViewById<LoginHeaderImageWidget>(inflate, 2131362948)
        if (existing7 == null) {
            val resources4 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources4.getResourceName(2131362948))
        }
        val existing8 = ViewBindings.findChildViewById<TextView>(inflate, 2131363832)
        if (existing8 == null) {
            val resources5 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources5.getResourceName(2131363832))
        }
        val existing9 = ViewBindings.findChildViewById<TextView>(inflate, 2131363931)
        if (existing9 == null) {
            val resources6 = inflate.getResources()
            throw NullPointerException("Missing required view with ID: " + resources6.getResourceName(2131363931))
        }
        // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
        val layout = inflate as ConstraintLayout
        binding = CasinoPromotionBinding(layout, existing, header, existing8, existing9, 6)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = getArguments()
        // With no arguments the email wording is used. With a bundle lacking the key, getBoolean
        // returns false and the SMS wording is used instead.
        val resetWithEmail = if (arguments != null) {
            arguments.getBoolean("RESET_WITH_EMAIL")
        } else {
            true
        }
        val binding = this.binding!!
        (binding.toolbar as BottomBarItemBinding).title.setText(translate(R.string.forgot_password))
        // Headline and body follow the same flag: true gives check_email and
        // email_sent_instructions, false gives check_sms and sms_sent_instructions.
        val headline = translate(if (resetWithEmail) R.string.check_email else R.string.check_sms)
        (binding.headline as TextView).setText(headline)
        val body = translate(if (resetWithEmail) R.string.email_sent_instructions else R.string.sms_sent_instructions)
        (binding.body as TextView).setText(body)
        (binding.button as Button).setText(translate(R.string.button_ok))
        val binding1 = this.binding!!
        (binding1.button as Button).setOnClickListener(CancelClickListener(this, 0))
        val binding2 = this.binding!!
        (binding2.toolbar as BottomBarItemBinding).closeButton.setOnClickListener(CancelClickListener(this, 1))
    }
}
