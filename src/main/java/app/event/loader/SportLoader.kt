/*
 * Loads pages of events for a sport and writes each page into local storage with replaceEvents.
 * Stored events of the same sport supply the selected index, and they also supply positions and
 * configured positions for fetched events that have none. Whether another page is fetched depends
 * on c_2.enabled. StandardByLeagueLoader also sets this flag, so calls on either object change
 * whether the other fetches.
 */
package app.event.loader

import app.data.flow.EventRepository
import app.error.NoEventsError
import be.evvaria.meridianbet.core.api.dto.request.GetSportRequest
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.k1_2

class SportLoader(
    private val eventRepository: EventRepository,
) : k1_2() {

    private var sportId: Long = -1L
    private var page = -1

    suspend fun fetchSport(request: GetSportRequest): Result<Unit> {

        if (request.sportId == -1L) {
            return SuccessState(Unit)
        }

        if (sportId != request.sportId || request.resetPage) {
            c_2.enabled = true
            page = -1
        }

        if (!c_2.enabled) {
            return SuccessState(Unit)
        }

        sportId = request.sportId
        page += 1

        request.page = page
        val response = eventRepository.remoteSource.fetchSport(request)
        if (response is ErrorResult) {
            eventRepository.clearLoading()
            return ErrorResult(response.error)
        }
        val events = (response as SuccessState).data ?: run {
            eventRepository.clearLoading()
            return SuccessState(Unit)
        }

        // An empty first page with an hour filter other than "ALL" returns NoEventsError. This
        // path neither clears loading nor stores anything, and c_2.enabled stays true from the
        // reset above.
        if (events.isEmpty() && page == 0 && request.hourFilter != "ALL") {
            return ErrorResult(NoEventsError)
        }

        val eventFromDb = eventRepository.eventDao.getEventsBySportId(sportId)
        val selectedIndex = if (eventFromDb.isEmpty()) 0 else eventFromDb[0].selectedIndex

        // Any stored event of the sport with positions may donate them; there is no region or
        // league filter here.
        val eventFromDbForPositionUpdate = eventFromDb.filter { it.positions.isNotEmpty() }

        // Example: on page 1 the event at index 4 gets orderStandard 1 * 25 + 4 = 29.
        events.forEachIndexed { index, event ->

            if (eventFromDbForPositionUpdate.isNotEmpty() && event.positions.isEmpty()) {
                event.positions = eventFromDbForPositionUpdate[0].positions
                event.configuredPositions = eventFromDbForPositionUpdate[0].configuredPositions
            }

            event.selectIndex(selectedIndex)
            event.type = 1
            // 25 events per page
            event.orderStandard = page * 25 + index
        }

        val result = ArrayList<EventModel>()

        // A non-empty page is followed by a loading placeholder for the sport, so the stored list
        // ends with a loading row. An empty page instead passes an empty list and clears loading.
        if (events.isNotEmpty()) {
            result.addAll(events)
            result.add(EventModel.generateLoading(sportId))
        } else {
            eventRepository.clearLoading()
        }

        // The sport id is handed to replaceEvents only on a reset; every other call passes -1.
        val sportIdToRemove = if (request.resetPage) request.sportId else -1L

        eventRepository.localSource.replaceEvents(result, sportIdToRemove)
        // An empty page sets c_2.enabled to false, so later calls return early until the sport changes
        // or resetPage is set.
        c_2.enabled = events.isNotEmpty()
        return SuccessState(Unit)
    }
}
