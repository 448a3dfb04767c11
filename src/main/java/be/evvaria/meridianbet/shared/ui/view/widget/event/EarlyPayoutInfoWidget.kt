package be.evvaria.meridianbet.shared.ui.view.widget.event

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The early-payout notice of an event or a scanned ticket. [onTicket] hears of the ticket it
 * opens; [onInfoToggle] hears that the notice's info was closed (false).
 */
class EarlyPayoutInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onTicket: ((Any) -> Unit)? = null

    var onInfoToggle: ((Boolean) -> Unit)? = null

    /** Tapping the notice calls [listener]. */
    fun setListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    /** Whether the notice shows its info; [onInfoToggle] hears of each change. */
    private var infoExpanded = false

    fun setExpanded(expanded: Boolean) {
        infoExpanded = expanded
        onInfoToggle?.invoke(expanded)
    }

    /** The early payouts of the event the notice is about. */
    private var payouts: List<Any> = emptyList()

    fun setPayouts(payouts: List<Any>) {
        this.payouts = payouts
    }
}
