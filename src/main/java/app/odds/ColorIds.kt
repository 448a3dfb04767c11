package app.odds

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.common.R

/**
 * The base of the event's market list adapters: the collapsed groups, the rows drawn for each
 * collapsed id, and [onPayoutInfo], which takes every action the rows raise. The companion holds
 * the colours of a selection's name, price and background.
 */
abstract class ColorIds : RecyclerView.Adapter<BaseViewHolder>() {

    /** The collapsedIds of the groups the user has collapsed. */
    val collapsedIds: MutableSet<String> = mutableSetOf()

    /** The adapter positions of the rows that belong to each collapsedId. */
    val positionsById: MutableMap<String, MutableList<Int>> = mutableMapOf()

    /** Whether a header toggle also asks for the early payout info; null counts as false. */
    var showPayoutInfo: Boolean? = null

    abstract val onPayoutInfo: (BetBuilderEvent) -> Unit

    /** The same as [onPayoutInfo]: takes the actions the rows raise. */
    val callback: (BetBuilderEvent) -> Unit
        get() = onPayoutInfo

    companion object {
        val inTicketText = R.color.black
        val inactive = R.color.non_active_selection_color
        val activeText = R.color.my_custom_white_color
        val activePriceText = R.color.my_custom_white_color
        val inTicketBackground = R.color.selected_sport
        val defaultBackground = R.color.transparent
        val priceBackground = R.color.transparent
        val activeBackground = R.color.transparent

        // A market title: plain, picked in the bet builder, or offering the bet builder.
        val defaultTextColor = R.color.my_custom_white_color
        val defaultBackgroundColor = R.color.transparent
        val selectedTextColor = R.color.black
        val selectedBackgroundColor = R.color.selected_sport
        val betBuilderTextColor = R.color.text_highlight
    }
}
