package app.viewmodel

import app.event2.GetEventByIdUseCase
import app.network2.MeridianService
import be.evvaria.meridianbet.core.api.dto.request.GetEventByIdRequest
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * Event requests of the events screens: one event with its games, the live events of a sport and
 * the top live events. Each flag marks its request as made until a job restart of
 * [EventsViewModel2] clears it; isRunning is the name some callers give [isInitialized].
 */
class RegionRepository(
    private val getEventByIdUseCase: GetEventByIdUseCase,
    private val service: MeridianService
) {

    var isLoading = false

    var isLiveEventsRequested = false

    var isInitialized = false

    var isRunning: Boolean
        get() = isInitialized
        set(value) { isInitialized = value }

    suspend fun getEventById(request: GetEventByIdRequest): Result<Unit> =
        getEventByIdUseCase.getEventById(request)

    suspend fun getLiveEventsBySport(value: GetLiveEventsBySportValue): Result<*> =
        service.getLiveEventsBySport(value)

    // Takes no input: the argument is Unit.
    suspend fun load(unit: Unit): Result<*> = service.getTopLiveEvents()
}
