package be.evvaria.meridianbet.core.room.model

/**
 * An entry of the boost list on the home screen, known by its braraTroId: a boosted event, or a
 * placeholder while the boosts load.
 */
sealed class BraraTroUI {
    abstract val braraTroId: String

    /**
     * Whether the entry shows the same content as [other].
     */
    fun eq(other: BraraTroUI): Boolean = this == other
}
