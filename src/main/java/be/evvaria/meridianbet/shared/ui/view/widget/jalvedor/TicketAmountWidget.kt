package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import be.evvaria.meridianbet.core.modelui.BonusConstrainsForBonusAccountItem
import be.evvaria.meridianbet.core.modelui.TicketUI
import util.AmountFormatter

/**
 * The slip's amounts: the potential payout (a range in system mode, tab 2) with its currency, and
 * the constraints of paying from the bonus account.
 */
class TicketAmountWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val payoutText = TextView(context)
    private val constraintsText = TextView(context)

    init {
        orientation = VERTICAL
        addView(payoutText)
        addView(constraintsText)
    }

    /** Shows [ticket]'s potential payout for the mode of tab [tabPosition], followed by [currency]. */
    fun bind(ticket: TicketUI, tabPosition: Int, currency: String) {
        val max = AmountFormatter.format(ticket.maximumPotentialPayout)
        payoutText.text = if (tabPosition == 2 && ticket.minimumPotentialPayout != ticket.maximumPotentialPayout) {
            "${AmountFormatter.format(ticket.minimumPotentialPayout)} - $max $currency"
        } else {
            "$max $currency"
        }
    }

    fun setVisibleBonusConstraints(visible: Boolean) {
        constraintsText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The bonus account's constraints, one description a line. */
    fun setBonusConstraints(constraints: List<BonusConstrainsForBonusAccountItem>?) {
        constraintsText.text = constraints.orEmpty().joinToString("\n") { it.description }
    }
}
