package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The ticket's loading panel: a progress bar and a message, shown while the ticket waits.
 */
class TicketDialogWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val message = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        addView(message)
    }

    /** Shows the panel with [text] when [show] is set, and hides it otherwise. */
    fun showLoading(text: String, show: Boolean) {
        message.text = text
        visibility = if (show) View.VISIBLE else View.GONE
    }
}
