package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import activity.WidgetEventRouter
import app.registration.fields.BaseRegistrationField
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import databinding.DefaultPasswordWidgetBinding

/**
 * A form's password field (layout default_password_widget). Its [item] describes the field; the
 * filled row ([value]) carries the typed password under the field's id.
 */
class DefaultPasswordWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRegistrationField(context, attrs, defStyleAttr) {

    val binding: DefaultPasswordWidgetBinding =
        DefaultPasswordWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    private val input: EditText = binding.root.findViewById(R.id.password_input)

    lateinit var item: DefaultEditTextUI

    var afterTextChange: Boolean = false

    /** Whether the field shows an error. */
    var isInvalid: Boolean = false
        private set

    override fun getItemId(): String = item.id

    /** The typed password. */
    @get:JvmName("textValue")
    val text: String?
        get() = input.text?.toString()

    /** The field's filled row: the typed password under the field's id. */
    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(item.id, item.required ?: false, 0, text, item.unique ?: false)

    init {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (isInvalid) clearError()
                // The typed password is handed to the field's event (a check of the field).
                if (::item.isInitialized) WidgetEventRouter(this@DefaultPasswordWidget, 21).invoke(s?.toString() ?: "")
            }
        })
    }

    /** Takes the field's description: its hint. */
    fun setModel(item: DefaultEditTextUI) {
        this.item = item
        afterTextChange = item.shouldValideOnTextChange == true
        input.hint = context.getString(item.hint)
    }

    fun setup(item: DefaultEditTextUI) = setModel(item)

    override fun bind(item: DefaultEditTextUI) = setModel(item)

    override fun resetState() = clearError()

    override fun showError(message: String) = setErrorMessage(message)

    override fun hasError(): Boolean = isInvalid

    override fun setReadOnly(readOnly: Boolean) {
        input.isEnabled = !readOnly
    }

    fun getText(): String = text ?: ""

    fun setErrorMessage(message: String?) {
        isInvalid = true
        input.error = message
    }

    fun clearError() {
        isInvalid = false
        input.error = null
    }
}
