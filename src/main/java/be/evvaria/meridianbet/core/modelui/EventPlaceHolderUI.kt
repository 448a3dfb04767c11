package be.evvaria.meridianbet.core.modelui

/**
 * An empty row shown while no events are loaded.
 */
data class EventPlaceHolderUI(
    override val uuid: String
) : EventUI()
