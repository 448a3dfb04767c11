/*
 * Asks the ticket DAO's casino data handler to fetch the search content sections.
 */
package app.viewmodel

suspend fun fetchSearchContent(ticketDao: TicketDao) {
  val casinoDataHandler = ticketDao.casinoDataHandler
  casinoDataHandler.fetchSearchContentSections()
}
