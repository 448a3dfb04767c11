package be.evvaria.meridianbet.core.modelui

/**
 * A result line in the header of an event: the period's name and its score.
 */
data class EventHeaderResult(
    val name: String,
    val score: String
)
