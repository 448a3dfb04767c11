package be.evvaria.meridianbet.core.modelui

/**
 * Sport ids the live filter treats specially.
 */
object LiveSportFilterIds {

    /** Sports whose live events can be sorted by total goals: football (1). */
    @JvmField
    val IDS_SHOW_TOTAL_GOALS: List<Long> = listOf(1L)
}
