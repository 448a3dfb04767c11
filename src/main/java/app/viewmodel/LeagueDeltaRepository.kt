package app.viewmodel

import app.data.flow.EventRepository
import app.network2.MeridianService
import app.network2.toEventModel
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.delay
import app.util.Clock
import be.evvaria.meridianbet.core.api.dto.request.GetLiveDeltaRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByLeagueDeltaRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByRegionDeltaRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardDeltaRequest
import be.evvaria.meridianbet.core.usecase.model.FetchStandardByLeagueDeltaValue
import be.evvaria.meridianbet.core.usecase.model.FetchStandardByRegionDeltaValue
import be.evvaria.meridianbet.core.usecase.model.FetchStandardDeltaValue
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * One polled request of the events screens: a delta of the standard or the live offer, or the
 * live summary. [isLoading] marks the request as made; the job restarts of [EventsPollingViewModel]
 * clear it, so each polling session sends it once. Callers name that one flag differently
 * (isRunning, started, isRefreshing, ...): every alias below reads and writes [isLoading].
 */
class LeagueDeltaRepository(private val service: MeridianService, private val eventRepository: EventRepository? = null) {

    var isLoading = false

    var isRunning: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    var leagueDeltaRequested: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    var isStarted: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    // Its setter would share the JVM name of isStarted's.
    var started: Boolean
        get() = isLoading
        @JvmName("setStartedFlag")
        set(value) { isLoading = value }

    var isSessionStartRequested: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    var isRestarting: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    var isRefreshing: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    var isActive: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    // When the previous successful request of this repository was sent; 0 before the first one.
    private var lastRequestTime = 0L

    // When the latest request of this repository was sent, kept until it succeeds.
    private var pendingRequestTime = 0L

    /**
     * The window a delta asks for: the time since the previous successful request, or
     * [DEFAULT_WINDOW] for the first one.
     */
    private fun window(): Long {
        val now = Clock.now()
        val window = if (lastRequestTime == 0L) DEFAULT_WINDOW else now - lastRequestTime
        pendingRequestTime = now
        return window
    }

    private fun Result<*>.recorded(): Result<*> {
        if (this is SuccessState) lastRequestTime = pendingRequestTime
        return this
    }

    // The delta requests send no event ids, so they ask for every changed event of their scope.
    suspend fun fetchStandardDelta(value: FetchStandardDeltaValue): Result<*> =
        service.getStandardDelta(GetStandardDeltaRequest(value.sportId, window(), emptyList())).recorded()

    suspend fun fetchLeagueDelta(value: FetchStandardByLeagueDeltaValue): Result<*> =
        service.getStandardByLeagueDelta(
            GetStandardByLeagueDeltaRequest(value.leagueId, value.sportId, window(), emptyList())
        ).recorded()

    suspend fun fetchStandardByRegionDelta(value: FetchStandardByRegionDeltaValue): Result<*> =
        service.getStandardByRegionDelta(
            GetStandardByRegionDeltaRequest(value.regionId, value.sportId, window(), emptyList())
        ).recorded()

    /**
     * The live events of one sport that changed, polled every [DEFAULT_WINDOW] until the job is
     * cancelled, the first one a period after the page's own fetch of the sport (whose store would
     * otherwise land after the first poll's newer odds): each changed event's stored row takes its
     * new state, so that a finished one leaves the live lists.
     */
    suspend fun loadDelta(sportId: Long): Result<*> {
        while (true) {
            delay(DEFAULT_WINDOW)
            val result = service.getLiveSportDelta(GetLiveDeltaRequest(sportId, window()))
            result.recorded()
            val repository = eventRepository ?: return result
            if (result is SuccessState) {
                val changed = result.data.orEmpty().associateBy { it.id }
                val stored = repository.getEventsByIds(changed.keys.toList())
                repository.saveEvents(stored.map { it.copy(state = changed.getValue(it.id).state.orEmpty()) })
                // The changed events' odds, as the server moved them.
                repository.saveSelections(changed.values.filter { it.state == "ACTIVE" }.map { it.toEventModel() })
            }
        }
    }

    // The live events of all sports that changed; the request carries no sport.
    suspend fun start(): Result<*> = service.getLiveDelta(GetLiveDeltaRequest(-1L, window())).recorded()

    suspend fun getSessionStart(): Result<*> = service.getLiveSummary()

    companion object {
        // The default polling interval of the events screens, 8 s.
        const val DEFAULT_WINDOW = 8000L
    }
}
