package app.viewmodel

import androidx.lifecycle.LiveData
import com.google.android.gms.internal.measurement.f1_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.usecase.model.FavoriteLeagueValue
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.account.AccountInteractor
import app.leagues.GetLeagueDisplayName
import app.leagues.LeagueStoreBase
import app.leagues.LeagueUseCases
import app.leagues.SetFavoriteLeagueUseCase
import app.session.SessionManager
import app.util.Clock
import app.event.loader.StandardByLeagueLoader
import be.evvaria.meridianbet.core.modelui.LeagueForOpenNotificationUI
import be.evvaria.meridianbet.core.usecase.model.GetLeagueValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByLeagueRequest
import be.evvaria.meridianbet.core.modelui.EventHeaderUI
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.room.model.EventModel

class SportsViewModel(
    val leagueRepository: GetLeagueDisplayName,
    val sessionManager: SessionManager,
    val favoriteLeagueUseCase: LeagueUseCases,
    val configUseCase: AccountInteractor,
    val saveFavoriteUseCase: LeagueUseCases,
    val leagueSource: SetFavoriteLeagueUseCase,
    val settingsUseCase: LeagueStoreBase,
    val resultUseCase: LeagueUseCases,
    val standingsRepository: StandardByLeagueLoader
) : ViewModel() {

    /** The event use case FetchStandardOutrightCoroutine fetches a league's outrights through. */
    val outrightUseCase: AccountInteractor get() = configUseCase

    /** The league use case the sport screen refreshes. */
    val leaguesRepository: LeagueUseCases get() = resultUseCase

    var loadStarted = false
    val loadingLiveData = MutableLiveData<Any?>()
    val saveResultLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()

    val favoritesLiveData = MutableLiveData<Any?>()
    val selectedLeagueLiveData = MutableLiveData<Any?>()

    // The favourite leagues, as favoritesLiveData holds them.
    val leagueFavourites: LiveData<Any?>
        get() = favoritesLiveData

    // Posted when the sport screen asks for its leagues again.
    val refreshTrigger = MutableLiveData<Unit>()

    var isFirstLoad = true

    /**
     * Re-evaluated whenever the selected league changes; switchMap drops the previous source, so
     * only the latest selection's details are delivered.
     */
    val leagueDetailsLiveData: LiveData<Any?> =
        selectedLeagueLiveData.switchMap(VisibleRegionsMapper(this, 1))


    fun loadLeagues(sportId: Long, leagueId: Long, regionId: Long, liveOnly: Boolean) {
        // Only the first call starts a load, and nothing in this class resets loadStarted, so
        // later calls with other ids are ignored.
        if (loadStarted) return
        loadStarted = true
        // The loading state is posted before the load coroutine is launched.
        loadingLiveData.postValue(LoadingResource(SuccessState(null, true)))
        viewModelScope.launch(Dispatchers.IO) {
            FetchStandardLeagueCoroutine(this@SportsViewModel, sportId, leagueId, regionId, liveOnly)()
        }
    }

    // The names FetchStandardLeagueCoroutine gives loadingLiveData and loadStarted; it clears the
    // flag once the league's events are posted.
    val standingsLive: MutableLiveData<Any?>
        get() = loadingLiveData

    var isFetching: Boolean
        get() = loadStarted
        set(value) {
            loadStarted = value
        }

    // The league a notification opens, with its region and sport.
    val leagueForNotification = MutableLiveData<LeagueForOpenNotificationUI>()

    // The names loadLeagueValueWithDefaults gives the league's use case and leagueForNotification.
    val sportsRepository: LeagueUseCases get() = favoriteLeagueUseCase
    val defaultLeagueLiveData: LiveData<*> get() = leagueForNotification

    fun loadLeague(leagueId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            loadLeagueValueWithDefaults(this@SportsViewModel, leagueId)
        }
    }

    fun updateFavoriteLeague(value: FavoriteLeagueValue) = saveFavoriteLeague(value)

    /**
     * Each call launches its own save, so concurrent saves post in the order they finish.
     */
    fun saveFavoriteLeague(value: FavoriteLeagueValue) {
        viewModelScope.launch(Dispatchers.IO) {
            Clock.post(leagueSource.execute(value), saveResultLiveData)
        }
    }

    // The market picker of the sport's event list: markets is the market last picked
    // (OpenMarketSelection), selectedMarkets every market picked, in order; picking one again
    // removes it.
    val markets = MutableLiveData<Any?>()
    val selectedMarkets = MutableLiveData<List<Any?>>()
    private val marketPicks = ArrayList<Any?>()

    fun selectMarket(value: Any?) {
        markets.postValue(value)
        f1_2.f(marketPicks, value)
        selectedMarkets.postValue(marketPicks.toList())
    }

    /**
     * The favourites page's list (favoritesLiveData): each league starred in Room under its
     * header, followed by its events from the server; a league whose events fail shows its header.
     */
    fun loadFavoriteLeagues() {
        viewModelScope.launch(Dispatchers.IO) {
            val rows = ArrayList<EventUI>()
            for (league in settingsUseCase.leagueRepository.getFavoriteLeagues()) {
                rows.add(EventHeaderUI("league-${league.id}", league.name))
                val events = standingsRepository.eventRepository.remoteSource
                    .fetchStandardByLeague(GetStandardByLeagueRequest(league.sportId, league.id, league.regionId, true))
                ((events as? SuccessState<*>)?.data as? List<*>)?.forEach { rows.add((it as EventModel).toUIModel()) }
            }
            favoritesLiveData.postValue(rows)
        }
    }
}
