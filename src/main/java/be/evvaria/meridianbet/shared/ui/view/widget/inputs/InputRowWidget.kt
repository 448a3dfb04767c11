package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The edit text of an input row. Its state (focused, unfocused, error) shows as the view's
 * background state; every change of the text goes to [onAmountChanged].
 */
class InputRowWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var onAmountChanged: ((String) -> Unit)? = null

    var hasError: Boolean = false
        private set

    /** The typed text. */
    val value: String
        get() = text?.toString() ?: ""

    /** The typed amount as text; setting it replaces the text. */
    var amountText: String
        get() = value
        set(value) {
            setText(value)
            setSelection(value.length)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                onAmountChanged?.invoke(s?.toString() ?: "")
            }
        })
    }

    /** Shows [title] as the row's hint. */
    fun setTitle(title: String) {
        hint = title
    }

    fun onFocus() {
        hasError = false
        isActivated = true
    }

    fun onUnfocus() {
        hasError = false
        isActivated = false
    }

    fun showError() {
        hasError = true
        isActivated = false
        refreshDrawableState()
    }
}
