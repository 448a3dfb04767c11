package app.tickets

/**
 * Opens the menu item [menuItem] from a bet slip row.
 */
data class OpenMenuItem(val menuItem: Int) : TicketItemEvent()
