package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport whose live events are loaded; negative ids are reserved (see the use case).
 */
data class GetLiveEventsBySportValue(
    val sportId: Long,
    val startTime: Long = 0L
)
