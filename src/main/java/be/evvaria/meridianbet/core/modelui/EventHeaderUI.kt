package be.evvaria.meridianbet.core.modelui

/**
 * A header row between groups of events.
 */
data class EventHeaderUI(
    override val uuid: String,
    val title: String
) : EventUI()
