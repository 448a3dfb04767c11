package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The six-character code field of a verification dialog with its resend action. Each change of
 * the code tells [onCodeChanged] and [onComplete] whether the code is complete (six
 * characters); a tap on the resend action goes to [onTextChanged].
 */
class VerificationCodeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val codeInput = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
    }

    private val resendButton = TextView(context)

    var onCodeChanged: ((Boolean) -> Unit)? = null

    var onComplete: ((Boolean) -> Unit)? = null

    var onTextChanged: ((String) -> Any?)? = null

    /** The code typed so far. */
    val fullCode: String
        get() = codeInput.text?.toString() ?: ""

    init {
        orientation = VERTICAL
        addView(codeInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(resendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val complete = fullCode.length == CODE_LENGTH
                onCodeChanged?.invoke(complete)
                onComplete?.invoke(complete)
            }
        })
        resendButton.setOnClickListener {
            setResendEnabled(false)
            onTextChanged?.invoke(fullCode)
        }
    }

    /** Whether the resend action is offered; a dialog that has no resend turns it off. */
    fun setInputEnabled(enabled: Boolean) {
        resendButton.visibility = if (enabled) VISIBLE else GONE
    }

    fun setResendEnabled(enabled: Boolean) {
        resendButton.isEnabled = enabled
    }

    /** Shows or clears the field's error state. */
    fun showError(show: Boolean) {
        codeInput.isActivated = show
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
