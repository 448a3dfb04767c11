/*
 * Builds a phone-entry panel for a telecom quick registration. onFinishInflate inflates the child
 * layout, checks that each required child view exists, wraps them in IpificationMtsBinding, fills
 * the texts through translator and wires the handlers. Tapping the submit button runs
 * validatePhone, which sets or clears the field error through setError. On success the button is
 * swapped for the progress bar and the field text goes to the callback stored by setListener.
 * Every method that reaches requireBinding needs onFinishInflate to have completed first.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.fastregister

import android.content.Context
import android.text.Selection
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import databinding.IpificationMtsBinding
import extensions.onTextChanged
import extensions.setVisible
import app.ui.click2.FastRegisterVisibilityUpdater
import app.ui.click2.TelecomRegisterEvent
import util.ResourceHelper

class IpificationMtsWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private var binding: IpificationMtsBinding? = null
    /**
     * Throws NullPointerException while binding is still null, that is before onFinishInflate has
     * built it.
     */
    private val requireBinding get() = binding!!
    private var listener: ((TelecomRegisterEvent) -> Unit)? = null
    private var eventHandler: FastRegisterVisibilityUpdater? = null
    /**
     * Holds the last value given to setPrefix; onFinishInflate sets the same "381" again.
     */
    @JvmField
    var prefix: String = "381"
    /**
     * Turns a string resource id into display text; used for the labels, the hint and the field
     * error.
     */
    val translator = ResourceHelper.getStringTranslatorFromContext(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated with attachToRoot false and then added explicitly, so the inflated root is the
        // view the lookups and the binding use.
        val view = LayoutInflater.from(context).inflate(2131558973, this, false)
        addView(view)

        // Looks up every required child view; the id of the first missing one is reported below
        var missingId = 2131362034
        run {
            val button = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = 2131362141
            val checkBox = ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@run
            missingId = 2131362338
            val editText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = 2131362495
            val group = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131362604
            val closeImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131362615
            // Looked up only to check that it exists; the result is not kept in the binding.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131363341
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = 2131363766
            val termsText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363868
            val descText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363941
            val enterPhoneText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364032
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364182
            val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364482
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run

            // Reached only when every lookup succeeded; the cast needs the inflated root to be a
            // ConstraintLayout.
            binding = IpificationMtsBinding(
                view as ConstraintLayout, button, checkBox, editText, group, closeImage, progressBar,
                termsText, descText, enterPhoneText, titleText
            )

            with(requireBinding) {
                title.text = translator(R.string.mts_title)
                text.text = translator(R.string.mts_desc)
                textPrvacyPolicy.text = translator(R.string.mts_terms_description)
                registerOrsubmitPhone.text = translator(R.string.button_mts)
                enterYourPhone.text = translator(R.string.please_enter_your_mobile_phone)


                checkbox.setOnCheckedChangeListener { _, _ -> }
                btnClose.setOnClickListener { }
                registerOrsubmitPhone.setOnClickListener { submitPhone(this) }
                // Clears a shown error as soon as the user edits the number.
                inputField.onTextChanged {
                    setError(null)
                }
                textPrvacyPolicy.setOnClickListener { }
                inputField.hint = translator(R.string.phone_number_mts)
                // Puts the prefix into the field with the cursor after it, so typing continues
                // behind the prefix.
                setPrefix("381")
            }
            // Leaves onFinishInflate on success, so the throw below runs only when a lookup ended
            // run early.
            return
        }
        // getResourceName turns the failing numeric id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun submitPhone(binding: IpificationMtsBinding) {
        // On failure validatePhone has already shown the error, so nothing else changes.
        if (!validatePhone()) return

        requireBinding.apply {
            progress.setVisible(true)
            registerOrsubmitPhone.setVisible(false)
        }
        // Sends the whole field text, which still includes the prefix unless the user deleted it.
        listener?.invoke(TelecomRegisterEvent(binding.inputField.text.toString()))
    }

    fun validatePhone(): Boolean {
        val clearPhone = requireBinding.inputField.text.toString()
        // Needs more than 3 characters, so the bare prefix "381" (length 3) fails and "3816"
        // passes.
        val isValid = clearPhone.length > 3
        val errorRes = if (isValid) null else R.string.error_required_field
        // Called on both outcomes, so a valid number also clears an earlier error.
        setError(errorRes)
        return isValid
    }

    fun setError(resId: Int?) {
        // null clears the error; any other value is treated as a string resource id and
        // translated.
        if (resId == null) {
            requireBinding.inputField.error = null
        } else {
            val message = translator(resId)
            requireBinding.inputField.error = message
        }
    }

    /**
     * Replaces any earlier callback; with none set, submitPhone still shows the progress bar but
     * sends nothing.
     */
    fun setListener(callback: (TelecomRegisterEvent) -> Unit) {
        listener = callback
    }

    fun setPrefix(newPrefix: String) = with(requireBinding) {
        prefix = newPrefix
        inputField.setText(newPrefix)
        Selection.setSelection(inputField.text, inputField.text.toString().length)
    }
}
