package be.evvaria.meridianbet.core.room.model

/**
 * A placeholder entry shown in the boost list until the boosts are loaded.
 */
data class BraraTroPlaceHolderUI(
    override val braraTroId: String
) : BraraTroUI()
