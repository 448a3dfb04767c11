/*
 * Carries only a ticket id as an auto-cash action subtype.
 */
package app.tickets

data class DeleteAutoCashValue(val ticketId: String) : AutoCashAction()
