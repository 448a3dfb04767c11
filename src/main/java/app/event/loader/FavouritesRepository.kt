/*
 * Loads standard events for a sport and region one page at a time and stores them through
 * EventRepository. A loading placeholder is saved first, then the remote page is fetched. Each
 * event takes its selected index, positions and order from stored events of the same sport before
 * the batch is saved and the placeholder is cleared. The sportId, page and hasMorePages fields
 * carry paging across calls, so one instance follows one stream. A new sport id or resetPage
 * starts again at page 0.
 */
package app.event.loader

import app.data.flow.EventRepository
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByRegionRequest
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.k1_2

class FavouritesRepository(
    private val eventRepository: EventRepository,
) : k1_2() {

    private var sportId: Long = -1L
    /**
     * Starts at -1 so the increment before each fetch makes the first requested page 0.
     */
    private var page = -1
    private var hasMorePages = true

    suspend fun fetchStandardByRegion(request: GetStandardByRegionRequest): Result<Unit> {
        // A sport id of -1 returns success without fetching and without touching the paging
        // fields.
        if (request.sportId == -1L) {
            return SuccessState(Unit)
        }

        if (sportId != request.sportId || request.resetPage) {
            hasMorePages = true
            page = -1
        }

        if (!hasMorePages) {
            return SuccessState(Unit)
        }

        sportId = request.sportId
        page += 1

        request.page = page

        var loadingModel = listOf(
            EventModel.generateLoading(sportId, regionId = request.regionId)
        )

        // The placeholder is stored before the network call, and clearLoading runs on the error,
        // null-data and success paths below.
        eventRepository.saveEvents(loadingModel)
        val response = eventRepository.remoteSource.fetchStandardByRegion(request)
        if (response is ErrorResult) {
            eventRepository.clearLoading()
            return ErrorResult(response.error)
        }
        val events = (response as SuccessState<List<EventModel>?>).data ?: run {
            eventRepository.clearLoading()
            return SuccessState(Unit)
        }
        val eventFromDb = eventRepository.eventDao.getEventsBySportId(sportId)
        // The selected index comes from the first stored event of this sport, or 0 when none is
        // stored, and is applied to every fetched event.
        val selectedIndex = if (eventFromDb.isEmpty()) 0 else eventFromDb[0].selectedIndex

        val eventFromDbForPositionUpdate = eventFromDb.filter { it.positions.isNotEmpty() && it.regionId == request.regionId }

        // Example of the order value: on page 2 the event at index 3 gets 2 * 25 + 3 = 53.
        events.forEachIndexed { index, event ->
            val existingEvent = eventFromDb.firstOrNull { it.id == event.id }
            if (eventFromDbForPositionUpdate.isNotEmpty() && event.positions.isEmpty()) {
                event.positions = eventFromDbForPositionUpdate[0].positions
            }

            event.selectIndex(selectedIndex)
            event.type = 1
            // Without a stored event of the same id, the standard order is set to -1.
            event.orderStandard = existingEvent?.orderStandard ?: -1
            // 25 events per page
            event.orderBySportFilter = page * 25 + index
        }
        // The escapeEventId event is not saved, yet it still counts toward the hasMorePages update below.
        val filteredList = events.filter { it.id != request.escapeEventId }
        eventRepository.saveEvents(filteredList)
        eventRepository.clearLoading()
        // An empty page sets hasMorePages to false, so later calls return early until the sport changes
        // or resetPage is set.
        hasMorePages = events.isNotEmpty()
        return SuccessState(Unit)
    }
}
