package widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.InputFieldBinding

/**
 * A form's input field (layout input_field). With [afterTextChange] set, a field that loses focus
 * shows its error state.
 */
class InputFieldWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: InputFieldBinding = InputFieldBinding.inflate(LayoutInflater.from(context), this, true)

    var afterTextChange: Boolean = false
}
