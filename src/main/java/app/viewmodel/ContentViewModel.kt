package app.viewmodel

import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.NavigationItemQuery
import be.evvaria.meridianbet.core.modelui.toUI
import be.evvaria.meridianbet.core.modelui.NavigationUI
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource.ContentDataSource
import app.event.EventUseCases
import app.sport.registration.RegistrationSportUseCases
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.sync.ContentSyncUseCase
import app.ticket.sync.Fetcher
import app.usecase.AppUseCases
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContentViewModel(
    val dataSource: ContentDataSource,
    val configRepository: RegistrationSportUseCases,
    val eventUseCase: ContentSyncUseCase,
    val detailUseCase: Fetcher,
    val ticketUseCase: ContentSyncUseCase,
    val selectionUseCase: EventUseCases,
    val trackerUseCase: AppUseCases
) : ViewModel() {

    var isLoading: Boolean = false

    var currentPage = 0
    var pageCount = 0
    var retryCount = 0
    var hasMore = false


    val loadingState = MutableLiveData<Any?>()
    val errorState   = MutableLiveData<Any?>()
    val messageState = MutableLiveData<Any?>()
    val resultState  = MutableLiveData<Any?>()

    var showLoading = true
    var showEmpty   = true
    var showError   = true

    var lastUpdateTime: Long = -1
    var autoRefresh = true

    var filter = "ALL"

    // The sport events screen's state: the sport shown, its time filters, the open tab, whether a
    // next page is loading, and which tabs reload when the sport changes.
    var sportId: Long = -1L
    var isInitialized: Boolean = false
    var hour: String? = null
    var timeFilterOption: String? = null
    var isPaging: Boolean = false
    var selectedTab: Int = 0
    var reloadRegions: Boolean = false
    var reloadStandard: Boolean = false
    var reloadOutright: Boolean = false

    // Posted when the sport events screen asks for its content again.
    val refreshTrigger = MutableLiveData<Unit>()

    // The sport page fetch of GetSportTask: grouped by time or by league, the hours filter, and
    // where its result goes.
    var isLive: Boolean = false
    val dateFilter: String
        get() = hour ?: ""
    val getSportUseCase: ContentSyncUseCase
        get() = eventUseCase
    val sportLiveData: MutableLiveData<Any?>
        get() = resultState

    // The paging starts over from the first page.
    fun reset() {
        currentPage = 0
        pageCount = 0
        retryCount = 0
        hasMore = false
    }

    // Picks another sport; with notify, the screen is asked to refresh.
    fun setSport(id: Long, notify: Boolean) {
        sportId = id
        reset()
        if (notify) refreshTrigger.postValue(Unit)
    }

    // With reset, loading starts over from the first page; the fetch is a refresh then.
    fun loadEvents(reset: Boolean) {
        if (!reset && isLoading) return
        if (reset) reset() else currentPage++
        fetchData(reset)
    }

    // The event picked in the arena widget: its id, and the event the widget posts when another
    // one is picked.
    var selectedId: Long = 0L
    val selectedEvent = MutableLiveData<Long>()

    // Posted when the live page picks another sport.
    val selectedSport = MutableLiveData<Unit>()
    val filterInput = MutableLiveData<Any?>()
    /**
     * Each new filterInput value replaces the previous source; index 0 picks the filter branch,
     * index 1 the selection branch.
     */
    val filteredItems: LiveData<Any?> =
        filterInput.switchMap { LiveDataFactory2(this, 0)(Unit) as LiveData<Any?> }

    val selectionInput = MutableLiveData<Any?>()
    val selectedItems: LiveData<Any?> =
        selectionInput.switchMap { LiveDataFactory2(this, 1)(Unit) as LiveData<Any?> }

    /**
     * Starts a background fetch without a refresh.
     */
    fun reload() {
            // Passes false, so this fetch never counts as a refresh.
            viewModelScope.launch(Dispatchers.IO) {
                FetchActiveSportsBlock(
                    this@ContentViewModel,
                    false
                ).invoke()
            }
    }

    /**
     * Posts a loading state and starts a fetch, unless one is already running.
     */
    fun fetchData(isRefresh: Boolean) {
        // Drops the call while a fetch is running. Nothing in this class clears the flag, so the
        // task must reset it or no later fetch starts.
        if (isLoading) return
        // Posted before the task is launched, so observers see loading before any result.
        loadingState.postValue(LoadingResource(SuccessState(null, true)))
        isLoading = true

        viewModelScope.launch(Dispatchers.IO) {
            GetSportTask(
                this@ContentViewModel,
                isRefresh
            ).invoke()
        }
    }

    /**
     * Loads details for an item on the main thread.
     */
    fun loadItemDetails(itemId: Long, successState: Boolean) {
        // Runs on the main dispatcher, unlike the fetches, which use IO.
        viewModelScope.launch(Dispatchers.Main) {
            ResetEventHeaderCoroutine(
                this@ContentViewModel,
                itemId,
                successState
            ).invoke()
        }
    }

    // The sport events screen's results: the sports reload() loads, the stored events again on
    // each change of the event table, and the sport's page of events fetchData() loads.
    val sportResult: LiveData<Any?>
        get() = messageState
    val updateResult: LiveData<Any?> = liveData { ConfigLiveSource(this@ContentViewModel, Unit).invoke(this) }
    val eventResult: LiveData<Any?>
        get() = resultState

    // The search screen's featured matches: the visible league entries of the side menu, read
    // again each time featuredTrigger is posted.
    val featuredTrigger = MutableLiveData<Unit>()
    val featuredMatches: LiveData<List<NavigationUI>> = featuredTrigger.switchMap {
        liveData(Dispatchers.IO) { emit(loadFeaturedMatches()) }
    }

    private suspend fun loadFeaturedMatches(): List<NavigationUI> {
        val navigationDao = eventUseCase.fixtureRepository.eventDao.database.navigationDao()
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM navigation_item where type = 'LEAGUE' and isVisible = 1 order by categoryOrder, itemOrder", 0
        )
        val items = CoroutinesRoom.execute(navigationDao.database, false, CancellationSignal(), NavigationItemQuery(navigationDao, query, 3))
        return items.map { it.toUI() }
    }
}
