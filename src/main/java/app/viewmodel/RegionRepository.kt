package app.viewmodel

import app.data.flow.EventRepository
import app.event2.GetEventByIdUseCase
import app.network2.MeridianService
import be.evvaria.meridianbet.core.api.dto.request.GetEventByIdRequest
import be.evvaria.meridianbet.core.api.dto.request.GetSportRequest
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * Event requests of the events screens: one event with its games, the live events of a sport and
 * the featured matches. Each flag marks its request as made until a job restart of
 * [EventsPollingViewModel] clears it; isRunning is the name some callers give [isInitialized].
 */
class RegionRepository(
    private val getEventByIdUseCase: GetEventByIdUseCase,
    private val service: MeridianService,
    private val eventRepository: EventRepository
) {

    var isLoading = false

    var isLiveEventsRequested = false

    var isInitialized = false

    var isRunning: Boolean
        get() = isInitialized
        set(value) { isInitialized = value }

    suspend fun getEventById(request: GetEventByIdRequest): Result<Unit> =
        getEventByIdUseCase.getEventById(request)

    /**
     * The live events of the sport (-1: of every sport), stored as live events with their odds in
     * the server's order, for home's live list that reads the stored live events.
     */
    suspend fun getLiveEventsBySport(value: GetLiveEventsBySportValue): Result<*> {
        val result = service.getLiveEventsBySport(value)
        if (result !is SuccessState) return result
        val events = result.data.orEmpty()
        events.forEachIndexed { index, event ->
            event.type = 2
            event.orderBySportFilter = index
        }
        eventRepository.saveEvents(events)
        return SuccessState(Unit)
    }

    /**
     * The featured matches: the top standard events of each sport's first page, stored as standard
     * events in the order found, for the home lists that read the top events. Takes no input: the
     * argument is Unit.
     */
    suspend fun load(unit: Unit): Result<*> {
        val sports = service.getSportsList()
        if (sports !is SuccessState) return sports
        val top = sports.data.orEmpty().filter { it.standardActive }.flatMap { sport ->
            val page = service.fetchSport(GetSportRequest(sport.id, true, "ALL", true))
            if (page is SuccessState) page.data.orEmpty().filter { it.isTopStandard } else emptyList()
        }
        top.forEachIndexed { index, event ->
            event.type = 1
            event.orderStandard = index
        }
        eventRepository.saveEvents(top)
        return SuccessState(Unit)
    }
}
