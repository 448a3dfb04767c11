package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue

/**
 * LiveEventsBySportBlock queries the live events of a sport and posts the result.
 */
class LiveEventsBySportBlock(
    private val repository: LiveSportsViewModel,
    private val sportId: Long,
    private val startTime: Long
) {
    /**
     * The outcome reaches callers only through toastState; invoke itself returns nothing.
     */
    suspend operator fun invoke() {
        val request = GetLiveEventsBySportValue(sportId, startTime)
        val result = repository.cacheUseCase.getEventsByLeague(request)
        result.post(repository.toastState)
    }
}
