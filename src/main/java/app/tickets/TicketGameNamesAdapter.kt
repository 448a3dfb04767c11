package app.tickets

/**
 * The game name rows of one ticket selection row. [isBraraTro] tells that the row belongs to a bet
 * boost item, whose games are all shown with the boost.
 */
class TicketGameNamesAdapter(val isBraraTro: Boolean) : TicketGameNameAdapter(TicketGameNameAdapter.diffCallback)
