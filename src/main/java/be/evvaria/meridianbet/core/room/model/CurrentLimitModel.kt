package be.evvaria.meridianbet.core.room.model

/**
 * The amount the user has entered for a limit; null while the field is empty.
 */
data class CurrentLimitModel(
    var value: Double? = null
)
