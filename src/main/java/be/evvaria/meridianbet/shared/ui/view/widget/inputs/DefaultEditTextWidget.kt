package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import activity.WidgetEventRouter
import app.registration.fields.BaseRegistrationField
import android.text.InputType
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import databinding.DefaultEditTextWidgetBinding

/**
 * A form's text field (layout default_edit_text_widget): its [item] describes the field, [value]
 * holds the typed text and [event] hears of the field's requests. With [afterTextChange] set, a
 * field that loses focus shows its error state.
 */
class DefaultEditTextWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRegistrationField(context, attrs, defStyleAttr) {

    val binding: DefaultEditTextWidgetBinding =
        DefaultEditTextWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var item: DefaultEditTextUI

    init {
        // Each typed text is stored and handed to the field's event (a check of the field).
        binding.input.onAmountChanged = { if (::item.isInitialized) WidgetEventRouter(this, 20).invoke(it) }
    }

    /** The typed text, as the text watcher stores it (the edit text already shows it). */
    @get:JvmName("valueText")
    @set:JvmName("storeValue")
    var value: String? = null

    var onAfterTextChanged: (() -> Unit)? = null

    /** [onAfterTextChanged] under the account form's name. */
    var actionListener: (() -> Unit)?
        get() = onAfterTextChanged
        set(value) { onAfterTextChanged = value }

    var afterTextChange: Boolean = false

    /** Takes the field's description: its hint and its length limit. */
    fun setupUI(item: DefaultEditTextUI) {
        this.item = item
        afterTextChange = item.shouldValideOnTextChange == true
        binding.input.hint = context.getString(item.hint)
        if (item.maxLength > 0) {
            binding.input.filters = arrayOf(android.text.InputFilter.LengthFilter(item.maxLength))
        }
    }

    override fun getItemId(): String = item.id

    override fun hasError(): Boolean = binding.input.hasError

    override fun setReadOnly(readOnly: Boolean) {
        binding.input.isEnabled = !readOnly
    }

    /** Shows [value] in the field, as text. */
    override fun setValue(value: Any?) {
        setValue(value?.toString())
    }

    /** Shows [value] in the field. */
    fun setValue(value: String?) {
        this.value = value
        binding.input.setText(value)
    }

    /** Shows the amount [value] in the field. */
    fun setValue(value: Double) {
        setValue(value.toString())
    }

    /** Takes the field's description, as [setupUI] does. */
    fun initialize(item: DefaultEditTextUI) {
        setupUI(item)
    }

    /** Starts the field empty, with no error shown, as [initView] does. */
    fun prepare() {
        initView()
    }

    /** Shows [message] as the field's error, as [showError] does. */
    fun setError(message: String) {
        showError(message)
    }

    /** Takes a shown error off the field. */
    fun clearError() {
        binding.input.error = null
        binding.input.onUnfocus()
        binding.input.refreshDrawableState()
    }

    /** Locks the field: its text can no longer be edited. */
    fun disableInput() {
        binding.input.isEnabled = false
    }

    /** Starts the field empty, with no error shown. */
    fun initView() {
        setValue(null)
        clearError()
    }

    /** Takes the field's description, as [setupUI] does. */
    override fun bind(item: DefaultEditTextUI) {
        setupUI(item)
    }

    /** The field's filled row: the typed text under the field's id. */
    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(item.id, item.required ?: false, 0, binding.input.value, item.unique ?: false)

    /** Replaces the typed text with [text]. */
    fun setText(text: String) {
        setValue(text)
    }

    /** Takes a shown error off the field. */
    override fun resetState() {
        clearError()
    }

    override fun isInputFocused(): Boolean = binding.input.hasFocus()

    /** Shows the field in its error state; [message] is the error's text. */
    override fun showError(message: String) {
        binding.input.error = message
        binding.input.showError()
    }

    /** Lets only digits be typed. */
    fun setNumberInputType() {
        binding.input.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /** Lets any text be typed. */
    fun setTextInputType() {
        binding.input.inputType = InputType.TYPE_CLASS_TEXT
    }
}
