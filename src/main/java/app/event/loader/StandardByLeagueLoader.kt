/*
 * Fetches standard events for one sport and league and saves them through EventRepository.
 * Positions, the selected index and the standard order are carried over from stored events of the
 * same sport. The league's favourite status is set true before the request and back to false on
 * the error, null-data and success paths. After a successful save, c_2.enabled is set false, so a
 * repeat call for the same sport without resetPage returns early. SportLoader also writes this
 * flag.
 */
package app.event.loader

import app.data.flow.EventRepository
import app.casino.repository.LeagueRepository
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByLeagueRequest
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.k1_2

class StandardByLeagueLoader(
    val eventRepository: EventRepository,
    private val leagueRepository: LeagueRepository,
) : k1_2() {

    private var sportId: Long = -1L
    private var page = -1

    suspend fun fetchStandardByLeague(request: GetStandardByLeagueRequest): Result<Unit> {
        if (request.sportId == -1L) {
            return SuccessState(Unit)
        }

        if (sportId != request.sportId || request.resetPage) {
            c_2.enabled = true
            page = -1
        }

        // If nothing above set c_2.enabled, a false c_2.enabled makes the call return early without fetching.
        if (!c_2.enabled) {
            return SuccessState(Unit)
        }

        sportId = request.sportId
        page += 1

        request.page = page
        val leagueId = request.leagueId
        leagueRepository.updateFavoriteStatus(true, leagueId)
        val response = eventRepository.remoteSource.fetchStandardByLeague(request)
        if (response is ErrorResult) {
            leagueRepository.updateFavoriteStatus(false, leagueId)
            return ErrorResult(response.error)
        }
        val events = (response as SuccessState<List<EventModel>?>).data ?: run {
            leagueRepository.updateFavoriteStatus(false, leagueId)
            return SuccessState(Unit)
        }

        val eventFromDb = eventRepository.eventDao.getEventsBySportId(sportId)
        val selectedIndex = if (eventFromDb.isEmpty()) 0 else eventFromDb[0].selectedIndex

        // Only stored events of the same league with positions can donate them to fetched events
        // that have none.
        val eventFromDbForPositionUpdate = eventFromDb.filter { it.positions.isNotEmpty() && it.leagueId == request.leagueId }

        // Example: on page 0 the event at index 7 gets orderBySportFilter 0 * 25 + 7 = 7.
        events.forEachIndexed { index, dto ->
            if (eventFromDbForPositionUpdate.isNotEmpty() && dto.positions.isEmpty()) {
                dto.positions = eventFromDbForPositionUpdate[0].positions
            }

            val existingEvent = eventFromDb.firstOrNull { it.id == dto.id }

            dto.selectIndex(selectedIndex)
            dto.type = 1
            // Without a stored event of the same id, orderStandard keeps the value that came in
            // the response.
            if (existingEvent != null) {
                dto.orderStandard = existingEvent.orderStandard
            }
            // 25 events per page
            dto.orderBySportFilter = page * 25 + index
        }
        eventRepository.saveEvents(events)
        leagueRepository.updateFavoriteStatus(false, leagueId)
        c_2.enabled = false
        return SuccessState(Unit)
    }
}
