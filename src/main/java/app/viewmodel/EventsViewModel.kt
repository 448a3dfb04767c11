package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.usecase.model.GetRegionsBySportValue
import app.event.loader.FavouritesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leagues.LeagueUseCases
import app.region.RegionDisplayUseCase
import app.sport.registration.RegistrationSportUseCases
import chat.RepositoryHolder
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.modelui.RegionForOpenNotificationUI
import be.evvaria.meridianbet.core.usecase.model.GetRegionValue
import be.evvaria.meridianbet.core.usecase.model.GetStandardRegionsValue
import be.evvaria.meridianbet.core.usecase.model.GetStandardOutrightByRegionValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource as Resource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import results.ResultsRepository

/**
 * Holds region, sport and event state for the screen. The check flags keep one fetch of each kind
 * running at a time.
 */
class EventsViewModel(val eventRepository: ResultsRepository, val sportsRepository: RegionDisplayUseCase, val favoritesRepository: FavouritesRepository, val casinoRepository: RepositoryHolder,
    val accountRepository: ResultsRepository, val settingsRepository: LeagueUseCases, val ticketRepository: RegistrationSportUseCases) :
    ViewModel() {
    /**
     * While true, fetchEventsBySport returns at once and posts nothing.
     */
    var checkLoading = false
    var checkSportLoading = false
    var withoutBets = true
    var sportsStatus = "ALL"
    val regionList = ArrayList<Any>()
    val sportList = ArrayList<Any>()
    val eventList = ArrayList<Any>()

    val mutableData = MutableLiveData<Resource>()
    // The group headers of the event details screen.
    val headers = MutableLiveData<Any?>()
    val loadingLiveData = MutableLiveData<Resource>()
    val resultSports = MutableLiveData<Resource>()
    val publicRegionLiveData = MutableLiveData<Resource>()
    val selectedIdsLiveData = MutableLiveData<Resource>()
    val errorLiveData = MutableLiveData<Resource>()
    val setRegionId = MutableLiveData<Any>()

    val regionsBySportValue = MutableLiveData<GetRegionsBySportValue>()
    /**
     * Each new regionsBySportValue replaces the previous source, which then stops feeding
     * visibleRegions.
     */
    val visibleRegions: LiveData<Resource> = regionsBySportValue.switchMap { liveData { RegionsBySportSource(this@EventsViewModel, it).load(this) } }

    fun fetchEventsBySport(regionId: Long, eventId: Long, reloadAll: Boolean) {
        if (checkLoading) return

        // The flag is set on the calling thread before launching, so a repeat call made before the
        // coroutine starts still returns early.
        checkLoading = true
        loadingLiveData.postValue(LoadingResource(SuccessState(null, true)))
        viewModelScope.launch(Dispatchers.IO) {
            StandardByRegionCoroutine(this@EventsViewModel, regionId, eventId, reloadAll)()
        }
    }

    fun fetchNextEventBySport(eventId: Long, parentSportId: Long, sportId: Long, lazy: Boolean) {
        // While a sport fetch holds the flag, a call returns without posting loading or starting a
        // load.
        if (checkSportLoading) return
        loadingLiveData.postValue(LoadingResource(SuccessState(null, true)))
        checkSportLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            StandardByRegionWithLimitCoroutine(this@EventsViewModel, eventId, parentSportId, lazy, sportId)()
        }
    }

    fun getEvents(parentId: Long, isChild: Boolean, expandedRegions: ArrayList<Any>) {
        // No guard flag applies here, so each call starts its own load, even while another is
        // running.
        viewModelScope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            RegionsFetchCoroutine(this@EventsViewModel, parentId, expandedRegions as ArrayList<Long>, isChild)()
        }
    }


    // The names the load coroutines give the members above.
    val favouritesRepository: FavouritesRepository
        get() = favoritesRepository

    val loadState: MutableLiveData<Resource>
        get() = loadingLiveData

    val sportsData: MutableLiveData<Resource>
        get() = resultSports

    val favouritesData: MutableLiveData<Resource>
        get() = selectedIdsLiveData

    var eventsLoading: Boolean
        get() = checkLoading
        set(value) {
            checkLoading = value
        }

    var sportsLoading: Boolean
        get() = checkSportLoading
        set(value) {
            checkSportLoading = value
        }

    // Whether the region's list shows all its events, and the market filter of the list.
    var showAll = false

    // The regions and outrights the sport screen shows opened.
    val expandedRegions = ArrayList<Long>()
    val expandedOutrights = ArrayList<Long>()

    // The regions of the sport, as RegionsFetchCoroutine posts them.
    val regions: MutableLiveData<Resource>
        get() = resultSports

    // The names the sport screen gives the sport's regions and the regions its filter shows.
    // Typed loosely, as the screen's observers take the loaded data itself.
    @Suppress("UNCHECKED_CAST")
    val regionsData: MutableLiveData<Any?>
        get() = regions as MutableLiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    val filtersData: LiveData<Any?>
        get() = visibleRegions as LiveData<Any?>

    // The events of one region of the sport; the result goes to loadState.
    fun loadEvents(sportId: Long, regionId: Long, reset: Boolean) {
        fetchEventsBySport(regionId, sportId, reset)
    }
    var selectedFilter = "ALL"

    // The region a notification opens, with its sport.
    val regionForNotification = MutableLiveData<RegionForOpenNotificationUI>()

    // The names GetRegionCoroutine gives the region's use case and regionForNotification.
    val languageProvider: RegistrationSportUseCases get() = ticketRepository
    val errorData: LiveData<*> get() = regionForNotification

    fun loadRegion(regionId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            GetRegionCoroutine(this@EventsViewModel, regionId)
        }
    }

    // The outright tab of the sport screen: the sport's outright regions, as loadOutrights posts
    // them.
    val outrights = MutableLiveData<Resource>()

    /**
     * Reads the stored outright regions of [sportId], each region opened in [expanded] followed by
     * its outright leagues, and posts the rows to outrights; with [refresh] a loading state is
     * posted first.
     */
    fun loadOutrights(sportId: Long, refresh: Boolean, expanded: ArrayList<Long>) {
        if (refresh) outrights.postValue(LoadingResource(SuccessState(null, true)))
        val opened = ArrayList(expanded)
        viewModelScope.launch(Dispatchers.IO) {
            val regions = sportsRepository.fetchOutrightRegions(GetStandardRegionsValue(sportId, null, false))
            if (regions !is SuccessState) {
                postResult(regions, outrights)
                return@launch
            }
            val rows = ArrayList<Any?>()
            for (region in regions.data.orEmpty()) {
                rows.add(region)
                if (region.regionId in opened) {
                    val leagues = settingsRepository.getStandardOutrightsByRegion(GetStandardOutrightByRegionValue(region.regionId))
                    rows.addAll(((leagues as? SuccessState<*>)?.data as? List<*>).orEmpty())
                }
            }
            postResult(SuccessState(rows), outrights)
        }
    }
}
