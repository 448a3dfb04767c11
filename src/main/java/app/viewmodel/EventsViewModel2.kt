package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EventsViewModel2(val eventsRepository: LeagueDeltaRepository,
                       val sportsRepository: LeagueDeltaRepository,
                       val marketRepository: LeagueDeltaRepository,
                       val regionRepository: RegionRepository,
                       val outcomeRepository: OutcomeRepository,
                       val rangeRepository: LeagueDeltaRepository,
                       val categoryRepository: LeagueDeltaRepository,
                       val favoritesRepository: FavoritesRepository,
                       val promotionRepository: RegionRepository,
                       val liveRepository: TicketUpdateManager,
                       val configRepository: LeagueDeltaRepository,
                       val userRepository: LeagueDeltaRepository,
                       val sessionRepository: SessionRepository,
                       val betRepository: LeagueDeltaRepository,
                       val ticketRepository: LeagueDeltaRepository) : ViewModel() {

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
     * Each call starts a new coroutine and does not cancel an earlier one, so two loads of the
     * same kind can run at once.
     */
    fun loadEvent(eventId: Long, newSession: Boolean) {
        // viewModelScope cancels this work when the view model is cleared, and Dispatchers.Default
        // keeps it off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            loadEventJob(newSession, eventId)
        }
    }

    fun loadSports(newSession: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            loadSportsJob(newSession)
        }
    }

    /**
     * The job takes newSession first, then eventId and outcomeId; keep this order when changing
     * parameters.
     */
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

    /**
     * category and superId follow newSession in the job call, the reverse of this method's own
     * parameter order.
     */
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

    /**
     * reloadAll is an extension declared inside the companion, so callers need it imported or in
     * scope before calling it on an instance.
     */
    companion object {
        // Loads all categories (id -1) without starting a new session.
        @JvmStatic
        fun EventsViewModel2.reloadAll() {
            loadCategory(-1L, false)
        }
    }
}
