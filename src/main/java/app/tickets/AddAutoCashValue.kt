/*
 * Carries a ticket id and a minimal cash-out amount as an auto-cash action.
 */
package app.tickets

data class AddAutoCashValue(val ticketId: String, val minimalCashOut: Double) : AutoCashAction()
