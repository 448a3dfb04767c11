/*
 * Carries a non-null status string and an optional message as an ErrorResult case.
 */
package app.error

data class TicketRejected(val status: String, val message: String?) : ErrorResult()
