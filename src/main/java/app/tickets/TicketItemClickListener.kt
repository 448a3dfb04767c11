/*
 * Click listener that turns a tap into an event on its TicketSelectionViewHolder, chosen by mode.
 * Mode 0 sends EventClickAction only for ACTIVE selections, 1 sends OnSetBunker, and every other
 * mode sends RemoveTicketItem. Each branch casts ui to TicketItemSelectionUI, so other item types
 * throw ClassCastException.
 */
package app.tickets

import android.view.View

import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import be.evvaria.meridianbet.core.modelui.TicketItemUI

class TicketItemClickListener(
    val owner: TicketSelectionViewHolder,
    val ui: TicketItemUI,
    val mode: Int
) : View.OnClickListener {

    constructor(ui: TicketItemUI, owner: TicketSelectionViewHolder) : this(owner, ui, 0)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val selection = ui as TicketItemSelectionUI
                if (selection.status == "ACTIVE") owner.event(EventClickAction(selection.eventId))
            }
            1 -> {
                owner.event(OnSetBunker((ui as TicketItemSelectionUI).itemId))
            }
            2 -> {
                owner.event(RemoveTicketItem((ui as TicketItemSelectionUI).itemId))
            }

            else -> {
                owner.event(RemoveTicketItem((ui as TicketItemSelectionUI).itemId))
            }
        }
    }
}
