package app.tickets

import be.evvaria.meridianbet.common.R
import databinding.GenericViewBinding
import ticketstatus.TicketStatuses

/**
 * A game name row of a ticket selection: game name, separator and selection name, in the
 * binding's first, second and third views.
 */
class TicketGameNameViewHolder(val binding: GenericViewBinding) : TicketGameNameHolderBase(binding.root) {

    companion object {
        /**
         * The text colour of a game name for its status, in the order the adapter colours the
         * selection name: neutral first, then lost, then won; unknown statuses get the default.
         */
        fun getStatusColorRes(status: String): Int = when {
            TicketStatuses.neutralStatuses.contains(status) -> R.color.ticket_game_value_color
            TicketStatuses.lostStatuses.contains(status) -> R.color.ticket_selection_text_red
            TicketStatuses.wonStatuses.contains(status) -> R.color.ticket_selection_text_green
            else -> R.color.ticket_game_value_color
        }
    }
}
