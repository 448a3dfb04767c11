package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.CommonEditTextBinding

/**
 * A plain text field: an [InputRowWidget] row (layout common_edit_text). The typed text is kept
 * in [value] before [onTextChanged] hears of it.
 */
class CommonEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: CommonEditTextBinding = CommonEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /** The row's edit text. */
    val input: InputRowWidget
        get() = binding.input

    @get:JvmName("valueText")
    @set:JvmName("setValueText")
    var value: String = ""

    var onTextChanged: ((String) -> Unit)? = null

    /** Whether the row shows an error. */
    val hasError: Boolean
        get() = binding.input.hasError

    /** Another name callers give [onTextChanged]. */
    var onValueChanged: ((String) -> Unit)?
        get() = onTextChanged
        set(listener) {
            onTextChanged = listener
        }

    init {
        binding.input.onAmountChanged = {
            value = it
            onTextChanged?.invoke(it)
        }
    }

    /** The typed text, as [value]. */
    fun getValue(): String? = value

    /** Replaces the typed text with [text]. */
    fun setValue(text: String) {
        binding.input.amountText = text
    }

    /** Shows [hint] in the empty row. */
    fun setHint(hint: String) {
        binding.input.setTitle(hint)
    }

    /** Shows the row's error look with [message]. */
    fun showError(message: String) {
        binding.input.showError()
        binding.input.error = message
    }

    /** Another name callers give [showError]. */
    fun setError(message: String) = showError(message)

    /** Takes the row's error look and message away. */
    fun hideError() {
        binding.input.onUnfocus()
        binding.input.error = null
    }

    /** Another name callers give [hideError]. */
    fun clearError() = hideError()
}
