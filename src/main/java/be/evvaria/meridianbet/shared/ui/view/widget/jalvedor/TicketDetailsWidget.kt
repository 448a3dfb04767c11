package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.tickets.JalvedorEvent

/**
 * The bet slip's details: the quick payment buttons (each tagged with the amount it sets, "All"
 * for the whole balance) and the slip's input rows. Events of the rows reach [onEvent].
 */
class TicketDetailsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onEvent: ((JalvedorEvent) -> Unit)? = null

    /** The quick payment buttons, in the order of their index. */
    val paymentButtons: MutableList<View> = ArrayList()

    init {
        orientation = VERTICAL
    }

    /** Takes an event of one of the widget's own rows and passes it on to [onEvent]. */
    fun handleEvent(event: JalvedorEvent) {
        onEvent?.invoke(event)
    }
}
