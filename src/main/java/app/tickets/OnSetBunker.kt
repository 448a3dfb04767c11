/*
 * TicketItemEvent holding a ticket item id; TicketItemClickListener sends it in mode 1.
 */
package app.tickets

data class OnSetBunker(val ticketItemId:String) : TicketItemEvent()
