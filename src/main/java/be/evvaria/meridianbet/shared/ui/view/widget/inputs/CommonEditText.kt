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

    var value: String = ""

    var onTextChanged: ((String) -> Unit)? = null

    /** Whether the row shows an error. */
    val hasError: Boolean
        get() = binding.input.hasError
}
