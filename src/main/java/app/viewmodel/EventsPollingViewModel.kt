/*
 * Starts, stops and restarts background loading jobs, with one job slot per kind. Each public
 * method launches on Dispatchers.Default and returns at once. For events, live updates and boost
 * updates, the coroutine here cancels and joins the previous job, resets a repository flag and,
 * when asked, launches a new job on Dispatchers.IO in viewModelScope. The other kinds hand this
 * restart to helpers. Every job lives in viewModelScope and ends when the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The class itself reads only regionRepository and outcomeRepository; most helpers it calls
 * receive the whole view model through this.
 */
class EventsPollingViewModel(val eventsRepository: LeagueDeltaRepository,
                       val sportsRepository: LeagueDeltaRepository,
                       val marketRepository: LeagueDeltaRepository,
                       val regionRepository: RegionRepository,
                       val outcomeRepository: OutcomeRepository,
                       val rangeRepository: LeagueDeltaRepository,
                       val categoryRepository: LeagueDeltaRepository,
                       val promotionRepository: RegionRepository,
                       val liveRepository: TicketUpdateManager,
                       val configRepository: LeagueDeltaRepository,
                       val userRepository: LeagueDeltaRepository,
                       val betRepository: LeagueDeltaRepository,
                       val ticketRepository: LeagueDeltaRepository) : ViewModel() {

    /**
     * Each slot holds the current job of one kind, or null when none runs; loadEventJob uses P,
     * setLiveUpdates W and setBoostUpdates X.
     */
    var loadJobP: Job? = null
    var loadJobQ: Job? = null
    var loadJobR: Job? = null
    var loadJobS: Job? = null
    var loadJobT: Job? = null
    var loadJobU: Job? = null
    var loadJobV: Job? = null
    var loadJobW: Job? = null
    var loadJobX: Job? = null
    var loadJobY: Job? = null
    var loadJobZ: Job? = null
    var loadJobA: Job? = null
    var loadJobB: Job? = null
    var loadJobC: Job? = null
    var loadJobD: Job? = null

    /**
     * Guards only loadEventJob: two loadEvent calls arriving together run their cancel-and-restart
     * one after another, so the second sees and cancels the job the first stored.
     */
    private val loadEventMutex = Mutex()

    /**
     * Returns at once; the Default coroutine carries the restart, so a caller cannot wait for the
     * old job to stop.
     */
    fun loadEvent(eventId: Long, newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadEventJob(newSession, eventId)
        }
    }

    fun loadSports(newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadSportsJob(newSession)
        }
    }

    fun loadMarket(eventId: Long, outcomeId: Long, newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadMarketJob(newSession, eventId, outcomeId)
        }
    }

    fun loadLive(newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadLiveJob(newSession)
        }
    }

    fun loadOutcomes(category: Long, superId: Long, newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadOutcomesJob(newSession, category, superId)
        }
    }

    fun loadEventsRange(start: Long, end: Long, newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadEventsRangeJob(newSession, start, end)
        }
    }

    fun loadCategory(id: Long, newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadCategoryJob(newSession, id)
        }
    }

    fun loadFavorites(newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadFavoritesJob(newSession)
        }
    }

    fun loadPromotions(newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadPromotionsJob(newSession)
        }
    }

    // Each loadXJob below cancels the previous job of its kind and waits for it to end, clears
    // the flag of its repository and, for a new session, launches the request again.
    private suspend fun loadEventJob(newSession: Boolean, eventId: Long) {
        loadEventMutex.withLock {
            // cancelAndJoin suspends until the old job has finished, so the flag reset and the new
            // launch never overlap it.
            loadJobP?.cancelAndJoin()
            loadJobP = null
            regionRepository.isLoading = false
            // The new job is launched in viewModelScope, not in the calling coroutine, so it
            // outlives loadEventJob and runs on IO.
            if (newSession) {
                // No delay: the first fetch of a newly selected event runs at once.
                loadJobP = viewModelScope.launch(Dispatchers.IO) { getEventByIdDelayedJob(this@EventsPollingViewModel, 0L, eventId) }
            }
        }
    }

    /**
     * The remaining load kinds hand newSession and their ids to separate helpers, most of which
     * also receive this view model.
     */
    private suspend fun loadSportsJob(newSession: Boolean) = JobRestarter2(this, newSession).run()

    private suspend fun loadMarketJob(newSession: Boolean, eventId: Long, outcomeId: Long) =
        RestartTimerJob(this, newSession, eventId, outcomeId).run()

    private suspend fun loadLiveJob(newSession: Boolean) = RestartJobCoroutine(this, newSession)()

    private suspend fun loadOutcomesJob(newSession: Boolean, category: Long, superId: Long) =
        restartJobSuspend(newSession, category, superId)

    /**
     * restartTimer is shared with updatePolling, which passes sportId and delayMillis in the
     * places of start and end, so a change to its parameters affects both.
     */
    private suspend fun loadEventsRangeJob(newSession: Boolean, start: Long, end: Long) =
        restartTimer(this, newSession, start, end)

    private suspend fun loadCategoryJob(newSession: Boolean, id: Long) = toggleJob(this, newSession, id)

    private suspend fun loadFavoritesJob(newSession: Boolean) = ToggleRefreshJob(this, newSession).run()

    private suspend fun loadPromotionsJob(newSession: Boolean) = stopRestart(this, newSession)

    /**
     * Polls the changed standard events of the sport: each session waits delayMillis before its
     * request. enabled false only stops the polling.
     */
    fun updatePolling(sportId: Long, delayMillis: Long, enabled: Boolean) {
        // enabled reaches restartTimer as its newSession flag.
        viewModelScope.launch(Dispatchers.Default) {
            restartTimer(this@EventsPollingViewModel, enabled, sportId, delayMillis)
        }
    }

    // The live changes of the sport, as loadCategory.
    fun subscribe(sportId: Long, enabled: Boolean) = loadCategory(sportId, enabled)

    /**
     * These four aliases forward enabled as newSession to loadLive, loadSports, loadFavorites and
     * loadPromotions.
     */
    fun setPolling(enabled: Boolean) = loadLive(enabled)

    fun restartJobs(enabled: Boolean) = loadSports(enabled)

    fun restartPolling(enabled: Boolean) = loadFavorites(enabled)

    fun setFeaturedUpdates(enabled: Boolean) = loadPromotions(enabled)

    fun setLiveUpdates(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // Unlike loadEventJob this runs without a mutex; it stops the previous live-update job
            // and waits for it before resetting the flag.
            loadJobW?.cancelAndJoin()
            loadJobW = null
            regionRepository.isLiveEventsRequested = false
            if (enabled) {
                // -1 asks for the live events of all sports.
                loadJobW = viewModelScope.launch(Dispatchers.IO) { LiveEventsBySportBlock2(this@EventsPollingViewModel, -1L)(this) }
            }
        }
    }

    fun setBoostUpdates(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadJobX?.cancelAndJoin()
            loadJobX = null
            // The flag is reset once the old job has ended; when enabled, a new
            // SessionRefreshContinuation is invoked with the launched scope.
            outcomeRepository.isRefreshing = false
            if (enabled) {
                loadJobX = viewModelScope.launch(Dispatchers.IO) { SessionRefreshContinuation(this@EventsPollingViewModel)(this) }
            }
        }
    }

    /**
     * Same as calling reloadAll, that is loadCategory(-1L, false).
     */
    fun updateFilterFavorites() = reloadAll()

    companion object {
        // Loads all categories (id -1) without starting a new session.
        @JvmStatic
        fun EventsPollingViewModel.reloadAll() {
            loadCategory(-1L, false)
        }
    }
}
