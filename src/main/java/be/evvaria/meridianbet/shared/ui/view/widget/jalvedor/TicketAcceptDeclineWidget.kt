package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import be.evvaria.meridianbet.core.modelui.TicketUI
import util.AmountFormatter

/**
 * Asks the player to accept or decline the changes the authorization made to the ticket: [text]
 * and the changed pay-in. [isBonus] marks changes of the bonus, which need the ticket resubmitted.
 */
class TicketAcceptDeclineWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val messageText = TextView(context)
    private val payinText = TextView(context)

    /** Whether the changes shown concern the bonus. */
    var isBonus: Boolean = false
        private set

    init {
        orientation = VERTICAL
        addView(messageText)
        addView(payinText)
    }

    fun show(ticket: TicketUI, currency: String, text: String, isBonus: Boolean) {
        this.isBonus = isBonus
        messageText.text = text
        payinText.text = "${AmountFormatter.format(ticket.payin)} $currency"
        visibility = View.VISIBLE
    }
}
