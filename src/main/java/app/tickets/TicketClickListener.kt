/*
 * Turns a click into one TicketItemEvent sent through the holder's event callback, chosen by
 * actionType: 0 sends EventClickAction for the event id, 1 sends OnSetBunker, and 2 or any other
 * code sends RemoveTicketItem for the item id.
 */
package app.tickets

import android.view.View
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import be.evvaria.meridianbet.core.modelui.TicketItemUI

class TicketClickListener(
    val ticketItem: TicketItemUI,
    val holder: TicketSelectionViewHolder,
    val actionType: Int
) : View.OnClickListener {

    /**
     * Takes holder first and item second, and builds the same listener as the primary constructor.
     */
    constructor(holder: TicketSelectionViewHolder, ticketItem: TicketItemUI, actionType: Int) : this(ticketItem, holder, actionType)

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                run {
                    // Every branch casts to TicketItemSelectionUI, so any other TicketItemUI
                    // throws ClassCastException on click. A non-ACTIVE event or a dummy item sends
                    // nothing.
                    if ((ticketItem as TicketItemSelectionUI).status == "ACTIVE") {
                        holder.event(EventClickAction(ticketItem.eventId))
                    }
                }
            }
            1 -> {
                run {
                    if (!(ticketItem as TicketItemSelectionUI).dummy) {
                        holder.event(OnSetBunker(ticketItem.itemId))
                    }
                }
            }
            2 -> {
                holder.event(RemoveTicketItem((ticketItem as TicketItemSelectionUI).itemId))
            }
            else -> {
                holder.event(RemoveTicketItem((ticketItem as TicketItemSelectionUI).itemId))
            }
        }
    }
}
