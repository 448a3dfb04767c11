/*
 * Wraps a single integer combination as an immutable value.
 */
package be.evvaria.meridianbet.core.usecase.model

data class PlaySystemTicketValue(
    val combination: Int
)
