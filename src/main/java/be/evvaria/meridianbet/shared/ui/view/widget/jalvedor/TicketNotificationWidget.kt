package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import be.evvaria.meridianbet.core.modelui.TicketUI

/**
 * The slip's notification: the bonus the ticket gets, shown over the slip when toggled.
 */
class TicketNotificationWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val messageText = TextView(context)

    init {
        addView(messageText)
    }

    /** Shows [ticket]'s active bonus, for example "+5%"; no bonus shows nothing. */
    fun bind(ticket: TicketUI) {
        messageText.text = ticket.bonusDefinitionsUI?.activeBonusValue?.let { "+$it%" }.orEmpty()
    }
}
