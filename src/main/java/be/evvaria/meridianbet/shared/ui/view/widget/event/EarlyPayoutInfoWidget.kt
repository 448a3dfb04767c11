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
}
