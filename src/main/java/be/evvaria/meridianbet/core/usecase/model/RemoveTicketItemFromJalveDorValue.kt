/*
 * Wraps one ticket item id as an immutable value.
 */
package be.evvaria.meridianbet.core.usecase.model

data class RemoveTicketItemFromJalveDorValue(
    val ticketItemId: String
)
