/*
 * Holds a ticket row and shows its expanded view only while the ticket's id equals the adapter's
 * expandedTicketId.
 */
package app.tickets

import androidx.recyclerview.widget.RecyclerView
import app.ui.dialogs.ViewUtils
import be.evvaria.meridianbet.core.modelui.TicketUI
import app.binding.TicketItemBinding

class TicketViewHolder( val detailsState : TicketAdapter, val binding: TicketItemBinding ) : RecyclerView.ViewHolder(binding.root) {


    fun bindTicket(ui: TicketUI) {
        ViewUtils.setVisible(binding.expandedView, (ui.ticketId == detailsState.expandedTicketId))
    }
}
