/*
 * TicketItemEvent holding a ticket item id; TicketItemClickListener sends it for every mode except
 * 0 and 1.
 */
package app.tickets

data class RemoveTicketItem(val ticketItemId:String) : TicketItemEvent()
