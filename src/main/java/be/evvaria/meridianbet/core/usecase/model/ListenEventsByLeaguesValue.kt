package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport and the ids of its expanded leagues, whose events are observed.
 */
data class ListenEventsByLeaguesValue(
    val sportId: Long,
    val leagues: List<Long>
)
