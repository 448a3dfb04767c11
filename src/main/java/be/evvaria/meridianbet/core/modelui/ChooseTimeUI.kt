package be.evvaria.meridianbet.core.modelui

/**
 * A time of day offered for a limit's time frame; [id] is the time as "hours.minutes", for
 * example "18.30".
 */
data class ChooseTimeUI(
    val id: String
)
