package app.viewmodel

import app.account.AccountInteractor
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import androidx.lifecycle.asLiveData
import app.data.flow.liveSports
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.data.flow.SportRemoteSource
import app.data.flow.SportRepository
import be.evvaria.meridianbet.core.room.model.SportModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.LiveSportFilterIds
import be.evvaria.meridianbet.core.modelui.LiveSportFilterUI
import be.evvaria.meridianbet.core.usecase.model.GetEventByIdValue
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import betting.BettingUseCase
import app.event2.EventRepositoryHolder
import app.event2.GetEventByIdUseCase
import app.usecase.LimitChecker
import app.usecase.UseCaseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.NetworkMonitor
import preferences.PreferenceStore
import app.sport.registration.RegistrationSportUseCases
import support.SupportHelper
import app.event.EventUseCases

class LiveSportsViewModel (
    val sportsRepository: EventRepositoryHolder,
    val eventsRepository: EventRepositoryHolder,
    val marketsRepository: EventRepositoryHolder,
    val favoritesRepository: EventRepositoryHolder,
    val settingsRepository: EventRepositoryHolder,
    val cacheUseCase: EventUseCases,
    val filterRepository: GetEventByIdUseCase,
    val liveStreamUseCase: UseCaseHandler,
    val bettingUseCase: BettingUseCase,
    val sportsUseCase: EventUseCases,
    val dispatcherProvider: SupportHelper,
    val refreshUseCase: EventUseCases,
    val trackingUseCase: EventUseCases,
    limitChecker: LimitChecker,
    val prefsRepository: EventRepositoryHolder,
    val logger: SupportHelper,
    val networkMonitor: NetworkMonitor,
    val userUseCase: AccountInteractor,
    val tournamentUseCase: EventUseCases,
    val leagueUseCase: EventUseCases,
    val marketUseCase: EventUseCases,
    val eventDetailsUseCase: RegistrationSportUseCases,
    val liveScoreRepository: EventRepositoryHolder,
    val timerUseCase: EventUseCases,
    val filterStore: PreferenceStore,
    val sortStore: PreferenceStore,
    val sharedPrefsStore: PreferenceStore,
    val liveFilterStore: PreferenceStore,
    val liveSportStore: PreferenceStore,
    val statisticsUseCase: RegistrationSportUseCases,
    val configRepository: EventRepositoryHolder
) : ViewModel() {

    // Each private source feeds one public LiveData through EventLiveDataMapper. The index (0 to 7)
    // is the only argument that tells the eight mappings apart. A new source value drops the
    // previously observed LiveData.
    private val sportIdSource = MutableLiveData<Any?>()
    public val sportEvents: LiveData<Any?> = sportIdSource.switchMap { EventLiveDataMapper(this, 0)(it) as LiveData<Any?> }

    private val statisticsSource = MutableLiveData<Any?>()
    public val statistics: LiveData<Any?> = statisticsSource.switchMap { EventLiveDataMapper(this, 1)(it) as LiveData<Any?> }

    private val eventIdSource = MutableLiveData<Any?>()
    public val eventDetails: LiveData<Any?> = eventIdSource.switchMap { EventLiveDataMapper(this, 2)(it) as LiveData<Any?> }

    private val marketSource = MutableLiveData<Any?>()
    public val markets: LiveData<Any?> = marketSource.switchMap { EventLiveDataMapper(this, 3)(it) as LiveData<Any?> }

    private val sectionSource = MutableLiveData<Any?>()
    public val sections: LiveData<Any?> = sectionSource.switchMap { EventLiveDataMapper(this, 4)(it) as LiveData<Any?> }

    private val liveEventsSource = MutableLiveData<Any?>()
    public val liveEvents: LiveData<Any?> = liveEventsSource.switchMap { EventLiveDataMapper(this, 5)(it) as LiveData<Any?> }

    private val favoriteSource = MutableLiveData<Any?>()
    public val favorites: LiveData<Any?> = favoriteSource.switchMap { EventLiveDataMapper(this, 6)(it) as LiveData<Any?> }

    private val filterSource = MutableLiveData<Any?>()
    public val filters: LiveData<Any?> = filterSource.switchMap { EventLiveDataMapper(this, 7)(it) as LiveData<Any?> }

    // buildFilterOptions replaces this list as a whole. A reader still holding the old list keeps
    // the old options.
    public var filterOptions: List<LiveSportFilterUI> = emptyList()
    val loadingState = MutableLiveData<Any?>()
    val errorState = MutableLiveData<Any?>()
    val toastState = MutableLiveData<Any?>()
    val navigationState = MutableLiveData<Any?>()
    val bannerState = MutableLiveData<Any?>()
    val dialogState = MutableLiveData<Any?>()
    val refreshState = MutableLiveData<Any?>()
    val scrollState = MutableLiveData<Any?>()

    var liveJob: Job? = null
    var refreshJob: Job? = null
    var isPrefetching = false
    var prefetchStarted = false
    var lastRefreshTime = 0L

    // The standard (prematch) events of a sport: a GetStandardEventValue posted to standardRequest
    // feeds the statistics mapping (GetStandardEventLiveData); a GetStandardEventByRegionValue
    // posted to standardEventsByRegion feeds the markets mapping (GetStandardEventByRegionCoroutine).
    val standardRequest: MutableLiveData<Any?>
        get() = statisticsSource
    val standardEvents: LiveData<Any?>
        get() = statistics
    val standardEventsByRegion: MutableLiveData<Any?>
        get() = marketSource

    // The home screen's periodic refresh: RestartJobBlock restarts the chain that refreshes every
    // 10 s and posts to refreshState (homeState); stopUpdates cancels it, even mid-delay.
    val homeState: LiveData<Any?>
        get() = refreshState

    fun startUpdates() {
        viewModelScope.launch(Dispatchers.IO) { RestartJobBlock(this@LiveSportsViewModel)() }
    }

    fun stopUpdates() {
        refreshJob?.cancel()
    }

    fun launchEventHeaderUpdate(eventId: Long, position: Int, isFavorite: Boolean = false) {
        // Runs on IO inside viewModelScope, so it is cancelled when the view model is cleared.
        // isLive and isOutright are always false from here.
        viewModelScope.launch(Dispatchers.IO) {
            UpdateEventHeaderCoroutine(
                owner = this@LiveSportsViewModel,
                eventId = eventId,
                position = position,
                isFavorite = isFavorite,
                isLive = false,
                isOutright = false
            ).invoke()
        }
    }

    // Despite the name, this runs ChangeEventVisibilityCall with the given visibility.
    fun loadSportEvents(visibility: Int, eventId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            ChangeEventVisibilityCall(
                viewModel = this@LiveSportsViewModel,
                eventId = eventId,
                visibility = visibility
            ).invoke()
        }
    }

    fun startPrefetch(eventId: Long) {
        // prefetchStarted is never reset here. Only the first call per view model instance runs,
        // and later calls are ignored even with a different eventId.
        if (prefetchStarted) return
        prefetchStarted = true

        viewModelScope.async(Dispatchers.IO) {
            ResetLoadingCall(
                viewModel = this@LiveSportsViewModel,
                timestamp = eventId
            ).invoke()
        }
    }

    fun refresh(eventId: Long) {
        // There is no guard, so every call starts a new TimedResultLoader.
        viewModelScope.async(Dispatchers.IO) {
            TimedResultLoader(
                owner = this@LiveSportsViewModel,
                timestamp = eventId
            ).load()
        }
    }

    fun loadLiveEvents(eventId: Long) {
        // GlobalScope ties this work to no lifecycle. It keeps running after the view model is
        // cleared.
        GlobalScope.launch(Dispatchers.IO) {
            DelayBlock(
                owner = this@LiveSportsViewModel,
                delayMillis = eventId
            ).invoke()
        }
    }

    fun loadStatistics(eventId: Long, forceRefresh: Boolean) {
        // Loading is posted before the coroutine starts, so observers can see it before
        // EventByIdLambda runs.
        loadingState.postValue(LoadingResource(SuccessState(null, isLoading = true)))
        viewModelScope.launch(Dispatchers.IO) {
            EventByIdLambda(
                repository = this@LiveSportsViewModel,
                eventId = eventId,
                includeDetails = forceRefresh
            ).invoke(this)
        }
    }

    fun loadMatchDetails(eventId: Long) {
        // These two coroutines run concurrently with no ordering between them. The first uses
        // viewModelScope's default Main dispatcher. The second passes eventId as sportId.
        viewModelScope.launch { launchPendingJob(this@LiveSportsViewModel, eventId) }
        
        viewModelScope.launch(Dispatchers.IO) {
            LiveEventsBySportCoroutine(
                repository = this@LiveSportsViewModel,
                sportId = eventId
            ).invoke()
        }
    }

    /** Fetches the event [eventId] again with its games and stores it; the lists read it from Room. */
    fun refreshEvent(eventId: Long) {
        viewModelScope.launch(Dispatchers.IO) { eventRefreshContinuation(this@LiveSportsViewModel, eventId) }
    }

    fun selectSport(sportId: Long) {
        // Triggers the liveEvents mapping. postValue delivers only the last value if it is called
        // again before the main thread runs.
        liveEventsSource.postValue(GetLiveEventsBySportValue(sportId))
    }

    // Defaults to 1 when nothing was saved.
    val selectedFilter: Int
        @JvmName("selectedFilterValue")
        get() = (sharedPrefsStore.gateway.primary as SharedPreferences).getInt("SELECTED_LIVE_FILTER", 1)

    // Example: for a sport not in IDS_SHOW_TOTAL_GOALS, the ids are 1, 2, 3, 101, 102 and 103.
    // Group 1 holds the sort options and group 2 the league ordering.
    fun buildFilterOptions(sportId: Long) {
        val gateway = filterStore.gateway
        val list = mutableListOf<LiveSportFilterUI>()
        list.add(LiveSportFilterUI(1, 1, "label_sort_top_leagues_by_time", count = 1))
        list.add(LiveSportFilterUI(2, 1, "label_time_asc", count = 1))
        list.add(LiveSportFilterUI(3, 1, "label_time_desc", count = 2))
        if (LiveSportFilterIds.IDS_SHOW_TOTAL_GOALS.contains(sportId)) {
            list.add(LiveSportFilterUI(4, 1, "label_total_goals_asc", count = 1))
            list.add(LiveSportFilterUI(5, 1, "label_total_goals_desc", count = 2))
        } else {
            // Total-goals sorting is not offered for this sport, so fall back to the default filter
            val prefs = gateway.primary as SharedPreferences
            // Reads the same key as selectedFilter, but through filterStore instead of
            // sharedPrefsStore.
            if (prefs.getInt("SELECTED_LIVE_FILTER", 1) == 4 || 
                prefs.getInt("SELECTED_LIVE_FILTER", 1) == 5) {
                gateway.saveLiveFilter(1)
            }
        }
        list.add(LiveSportFilterUI(101, 2, "label_top_leagues", count = 1))
        list.add(LiveSportFilterUI(102, 2, "label_a_z", count = 1))
        list.add(LiveSportFilterUI(103, 2, "label_z_a", count = 2))
        // The list is built locally and assigned once, so readers never see it half filled.
        filterOptions = list
    }


    // region Live page

    // The live page's sports, for its host's tabs: the stored live sports (liveOrderIndex above -1)
    // that stored live events are in, in their live order, again on each change (liveSports).
    val liveSports: LiveData<List<SportModel>> = liveData(Dispatchers.IO) {
        val repository = eventsRepository.eventRepository.repository
        val sports = SportRepository(repository.eventDao.database.localBetStore(), repository.eventDao, SportRemoteSource(repository.remote))
        @Suppress("UNCHECKED_CAST")
        emitSource(flow<Any?> { this.liveSports(sports) }.filterIsInstance<List<*>>().map { it as List<SportModel> }.asLiveData())
    }

    // The selected live filter, as the live page reads it.
    fun getSelectedFilter(): Int = selectedFilter

    // The live events of a sport, posted by loadEventsPerSport.
    val liveEventsResult = MutableLiveData<Any?>()

    // Whether the live page shows its progress view.
    val showProgressInput = MutableStateFlow(false)

    fun loadEventsPerSport(sportId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            LiveEventsBySportLiveData(this@LiveSportsViewModel, sportId).load()
        }
    }

    // diffMs (the time since the last refresh) goes with the request as its start time.
    fun loadEventsPerSportBlock(sportId: Long, diffMs: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            LiveEventsBySportBlock(this@LiveSportsViewModel, sportId, diffMs).invoke()
        }
    }

    fun loadLiveDataBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            LoadLiveDataBlock(this@LiveSportsViewModel).invoke()
        }
    }

    // endregion

    // region Event details

    // The event the details screen shows, posted by selectEvent.
    val selectedEvent = MutableLiveData<Long>()
    // The details screen's event state, favourite and event ids, and the event's stream and
    // tracker URLs.
    val eventState = MutableLiveData<Any?>()
    val favourite = MutableLiveData<Any?>()
    val eventIds = MutableLiveData<Any?>()
    // The stream fetched by refresh (TimedResultLoader posts it to navigationState).
    val streamUrl: LiveData<Any?>
        get() = navigationState
    val trackerUrl = MutableLiveData<Any?>()
    // Posted each time the details screen reloads its event.
    val reloadTrigger = MutableLiveData<Unit>()

    // The event with its groups and markets, as the event store holds it (the filters mapping,
    // fed with the event id).
    val groups: LiveData<Any?>
        get() = filters

    fun selectEvent(eventId: Long) {
        selectedEvent.postValue(eventId)
    }

    // Shows another event: selects it and loads its details.
    fun switchEvent(eventId: Long) {
        selectEvent(eventId)
        loadEventDetails(eventId)
    }

    // Each load posts to the source of its mapping: the event by id feeds sportEvents, the event
    // id feeds the event store's copy of the event (groups).
    fun loadEventDetails(eventId: Long) {
        sportIdSource.postValue(GetEventByIdValue(eventId))
    }

    fun loadGroups(eventId: Long) {
        filterSource.postValue(eventId)
    }

    fun loadMarkets(eventId: Long) {
        filterSource.postValue(eventId)
    }

    // Fetches the event itself again; the result goes to loadingState.
    fun loadEvent(eventId: Long) {
        loadStatistics(eventId, false)
    }

    // With refresh, the event's stream is fetched again as well; the details always reload.
    fun refreshAll(eventId: Long, refresh: Boolean) {
        if (refresh) refresh(eventId)
        loadEventDetails(eventId)
    }

    fun reload() {
        reloadTrigger.postValue(Unit)
    }

    /**
     * The sport events screen of [sportId] is closed: the sport's stored prematch events are
     * dropped, so the next visit loads them again. It runs on GlobalScope, since the screen's
     * view models are cleared as it goes.
     */
    fun release(sportId: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            val repository = cacheUseCase.eventRepository
            repository.removeEventsForSport(repository.getPrematchEventsBySport(sportId), sportId)
        }
    }

    // endregion
}
