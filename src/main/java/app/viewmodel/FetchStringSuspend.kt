/*
 * Hands the token to printTicketMapper.fetchToken and suspends until it returns.
 */
package app.viewmodel

suspend fun TicketViewModel.fetchStringSuspend(token: String) {
    printTicketMapper.fetchToken(token)
}
