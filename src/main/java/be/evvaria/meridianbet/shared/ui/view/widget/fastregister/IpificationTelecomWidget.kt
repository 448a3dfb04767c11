/*
 * Shows a phone-entry panel for a telecom quick registration with a loading state. onFinishInflate
 * inflates the child layout, checks that each required child exists, builds
 * IpificationTelecomBinding, sets the translated texts and wires the submit button. On submit,
 * validateInput sets or clears the field error, setLoading(true) swaps the content group for the
 * progress bar, and the typed number goes to listener as a TelecomRegisterEvent. All
 * binding-backed methods need onFinishInflate to have run.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.fastregister

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import databinding.IpificationTelecomBinding
import extensions.onTextChanged
import extensions.setVisible
import app.ui.click2.FastRegisterEvent
import app.ui.click2.TelecomRegisterEvent
import util.ResourceHelper

class IpificationTelecomWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private var binding: IpificationTelecomBinding? = null
    /**
     * Throws NullPointerException until onFinishInflate has built the binding.
     */
    private val requireBinding get() = binding!!
    val translator = ResourceHelper.getStringTranslatorFromContext(context)
    /**
     * Public, and setListener writes the same field. TelecomRegisterEvent is passed where
     * FastRegisterEvent is expected, so it is a subtype of it.
     */
    @JvmField
    var listener: ((FastRegisterEvent) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated unattached and then added, so the lookups below search this inflated root.
        val view = LayoutInflater.from(context).inflate(2131558974, this, false)
        addView(view)

        // Looks up every required child view; the id of the first missing one is reported below
        var missingId = 2131362034
        run {
            val button = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = 2131362338
            val editText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = 2131362450
            val contentGroupView = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131362495
            val groupView = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131363341
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = 2131363639
            val switchCompat = ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: return@run
            missingId = 2131363814
            val poweredByText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363815
            val fastRegistrationView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363868
            val descText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363941
            val enterPhoneText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364167
            val termsText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364182
            val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364482
            // These three lookups only check that the views exist; none of them goes into the
            // binding.
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = 2131364538
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = 2131364539
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run

            // Built only after every lookup succeeded; the root must be a ConstraintLayout for the
            // cast.
            binding = IpificationTelecomBinding(
                view as ConstraintLayout, button, editText, contentGroupView, groupView, progressBar,
                switchCompat, poweredByText, fastRegistrationView, descText, enterPhoneText, termsText, titleText
            )

            with(requireBinding) {
                title.text = translator(R.string.ipification_telecom_title)
                desc.text = translator(R.string.ipification_telecom_desc)
                flasRegistration.text = translator(R.string.ipification_telecom_terms)
                fastRegistrationText.text = translator(R.string.fast_registration)
                poweredBy.text = translator(R.string.powered_by_ipification)
                enterYourPhone.text = translator(R.string.please_enter_your_mobile_phone)
                inputField.hint = translator(R.string.ipification_phone_number)


                checkbox.setOnCheckedChangeListener { _, _ -> }
                registerOrsubmitPhone.setOnClickListener {
                    // Stops before the loading state when the field is empty; validateInput has
                    // already shown the error.
                    if (!validateInput()) return@setOnClickListener
                    // Loading is switched on before the callback runs, so the progress bar already
                    // shows while the listener handles the event.
                    setLoading(true)
                    val phone = inputField.text.toString()
                    listener?.invoke(TelecomRegisterEvent(phone))

                }
                // Clears the error once the user edits the number.
                inputField.onTextChanged { setError(null) }
                flasRegistration.setOnClickListener {  }
            }
            // Success exits here, so the throw below is reached only after a failed lookup.
            return
        }
        // getResourceName turns the failing numeric id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setListener(callback: (FastRegisterEvent) -> Unit) {
        listener = callback
    }

    fun setLoading(isLoading: Boolean) = with(requireBinding) {
        // Progress and content group are always toggled opposite, so one is shown while the other
        // is hidden.
        progress.setVisible(isLoading)
        contentGroup.setVisible(!isLoading)
    }

    fun validateInput(): Boolean {
        val phone = requireBinding.inputField.text.toString()
        // Any non-empty text passes: a single digit is accepted, while "" fails with
        // error_required_field.
        val isValid = phone.length > 0
        setError(if (isValid) null else R.string.error_required_field)
        return isValid
    }

    fun setError(resId: Int?) {
        // null clears the error; any other value is translated as a string resource id.
        if (resId == null) {
            requireBinding.inputField.error = null
        } else {
            val msg = translator(resId)
            requireBinding.inputField.error = msg
        }
    }
}
