package app.tickets

/** Opens the automatic cash-out of the placed ticket [ticketId]. */
data class OpenAutoCash(val ticketId: String) : AutoCashAction()
