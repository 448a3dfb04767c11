package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import app.tickets.JalvedorEvent

/**
 * The bet slip's fast code field ("FAST_CODE_WIDGET"); keyboard requests and clicks are reported
 * through [onEvent].
 */
class TicketFastCodeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onEvent: ((JalvedorEvent) -> Unit)? = null

    /** The code input; the ticket keyboard types into it, so the system keyboard stays hidden. */
    val inputField = EditText(context).apply { showSoftInputOnFocus = false }

    init {
        addView(inputField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
