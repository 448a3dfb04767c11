package app.viewmodel

/** The system combination [index] picked on the ticket keyboard: the ticket is played as that system. */
suspend fun TicketViewModel.SelectCombinationBlock(index: Int) {
    PlaySystemTicket(this, index).play()
}
