package app.sync

import app.data.flow.EventRepository
import app.event.loader.SportLoader
import be.evvaria.meridianbet.core.api.dto.request.GetSportRequest
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * Keeps the sports content in sync: the pages of a sport's events come through [sportLoader], the
 * stored fixtures (events) are read through [fixtureRepository].
 */
class ContentSyncUseCase(
    val fixtureRepository: EventRepository,
    private val sportLoader: SportLoader
) {

    /** Another name callers give [fixtureRepository]. */
    val repository: EventRepository get() = fixtureRepository

    /** Fetches the request's page of the sport's events and stores them. */
    suspend fun execute(request: GetSportRequest): Result<Unit> = sportLoader.fetchSport(request)
}
