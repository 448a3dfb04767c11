/*
 * A registration form field that shows a translated label beside a switch and reports itself as a
 * RegistrationFilledRow. bind must come first: it keeps the item, inflates and checks the layout,
 * and attaches the toggle listener. It then sets the switch's starting state from the item's
 * notification flags, or for the terms item from termsAndCondSelectedOnRegistration; the terms
 * item also gets an underlined link when a URL exists. setValue updates both the checked property
 * and the switch, and getValue reports checked together with the item id and its required and
 * unique flags.
 */
package app.registration.fields

import databinding.SwitchFieldBinding
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.listener.ClickActionListener
import app.ui.click2.ToggleListener
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import com.bumptech.glide.e_2
import util.ResourceHelper

class RegistrationSwitchFieldView(context: Context) : BaseRegistrationField(context, null, 0) {

    private val translatorCallback = ResourceHelper.translator(getContext())

    private lateinit var item: DefaultEditTextUI
    private var viewBinding: SwitchFieldBinding? = null
    private val binding get() = viewBinding!!

    /**
     * This is the value getValue reports. In the code shown only setValue writes it, not the
     * switch state set in bind.
     */
    var checked: Boolean = false

    fun setValue(checked: Boolean) {
        this.checked = checked
        // Changing isChecked here also fires the listener attached in bind when the state actually
        // changes.
        binding.switchView.isChecked = checked
    }

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        // Inflate the layout and bind its views by hand, failing on the first missing one
        val view = LayoutInflater.from(context).inflate(2131559018, this, false)
        addView(view)
        var missingId = 2131363633
        val switchView = ViewBindings.findChildViewById<SwitchCompat>(view, 2131363633)
        if (switchView != null) {
            missingId = 2131364168
            val label = ViewBindings.findChildViewById<TextView>(view, 2131364168)
            if (label != null) {
                viewBinding = SwitchFieldBinding(view as ConstraintLayout, switchView, label)
                binding.textLabel.text = "${this.translatorCallback.invoke(item.hint)}${item.getRequiredOrOptional(shouldHaveOptionalOrRequired)}"

                if (this.item.id == "TERMS_AND_CONDITIONS") {
                    setTermAndConditionsLink(this@RegistrationSwitchFieldView.binding.textLabel)
                }
                this.binding.switchView.setOnCheckedChangeListener(ToggleListener(this, 5))

                // The starting state is chosen by item id, with null flags read as false. For
                // example, NEW_LETTER_EMAIL with no email flag starts off, and any unlisted id
                // starts off.
                val isChecked = when (item.id) {
                    "NEW_LETTER_SMS" -> item.registrationSMSNotificationSelected ?: false
                    "NEW_LETTER_EMAIL" -> item.registrationEmailNotificationSelected ?: false
                    "NEW_LETTER_PUSH" -> item.registrationPushNotificationSelected ?: false
                    "TERMS_AND_CONDITIONS" -> e_2.h?.termsAndCondSelectedOnRegistration ?: false
                    else -> false
                }

                // This runs after the listener is attached, so a true starting state fires that
                // listener once.
                this.binding.switchView.isChecked = isChecked
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun resetState() {

    }

    override fun getItemId(): String =
        item.id

    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(item.id, item.required ?: false, 0, checked, item.unique
            ?: false)

    override fun showError(errorMessage: String) {

    }

    fun getTranslator(): Function1<*, *> {
        return translatorCallback
    }

    private fun setTermAndConditionsLink(tv: TextView) {
        val robotoStr: String? = e_2.h?.registrationTermsAndConditionsUrl
        // A null or empty URL adds no underline and no click handler to the label.
        if (!robotoStr.isNullOrEmpty()) {
            // OR keeps the label's existing paint flags while adding the underline.
            tv.paintFlags = tv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tv.setOnClickListener(
                ClickActionListener(
                    23,
                    this,
                    robotoStr
                )
            )

        }
    }

}
