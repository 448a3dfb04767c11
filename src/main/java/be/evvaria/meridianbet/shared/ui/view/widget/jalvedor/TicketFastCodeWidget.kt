package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.view.Gravity
import android.widget.Button
import app.listeners.FastCodeClickListener
import be.evvaria.meridianbet.R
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

    /** The button that looks the typed code up. */
    val searchButton = Button(context).apply { setText(R.string.report_search) }

    init {
        addView(inputField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(searchButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
        inputField.setOnClickListener(FastCodeClickListener(this, 0))
        searchButton.setOnClickListener(FastCodeClickListener(this, 1))
    }
}
