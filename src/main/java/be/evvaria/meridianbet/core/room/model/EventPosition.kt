package be.evvaria.meridianbet.core.room.model

/**
 * A position (market column) an event row can show, known by its name.
 */
data class EventPosition(
    val name: String
)
