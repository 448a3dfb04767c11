package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import config.ConfigDataSource
import config.ConfigFetcher
import event.EventUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import menu.EventEmitter
import app.casino.repository.MenuRepository
import app.menu.MenuVisibilityDataSource
import repository.AppRepository
import settings.ConfigRepository

/**
 * The derived menu LiveData recompute through LeftMenuLiveDataMapper. Its index picks the source
 * each one builds.
 */
class LeftMenuViewModel(
    val menuRepository: MenuRepository,
    val menuVisibilityDataSource: MenuVisibilityDataSource,
    val menuRepositoryHolder: MenuRepository,
    val menuDataSource: ConfigDataSource,
    val configurationFetcher: ConfigFetcher,
    val eventEmitter: EventEmitter,
    val sessionStore: AppRepository,
    val leftMenuEventEmitter: EventEmitter,
    val menuVisibilityFetcher: MenuVisibilityDataSource,
    val eventUseCase: EventUseCase,
    val configRepository: ConfigRepository,
    val limitsFetcher: ConfigFetcher,
    val leaguesFetcher: ConfigFetcher
) : ViewModel() {

    var eventJob: Job? = null

    init {
        MutableLiveData<Any?>()
    }

    val menuState = MutableLiveData<Any?>()
    val sportsMenuState = MutableLiveData<Any?>()
    val sportsState = MutableLiveData<Any?>()
    val regionsState = MutableLiveData<Any?>()
    val menuRequest = MutableLiveData<Any?>()
    val favoritesState = MutableLiveData<Any?>()
    val selectedSport = MutableLiveData<Any?>()

    val menuItems = menuRequest.switchMap(LeftMenuLiveDataMapper(this, 0))

    val sports = sportsState.switchMap(LeftMenuLiveDataMapper(this, 1))

    /**
     * Follows sportsState just like sports, so one sportsState change refreshes both.
     */
    val regions = sportsState.switchMap(LeftMenuLiveDataMapper(this, 2))

    /**
     * Leagues follow selectedSport, not sportsState.
     */
    val leagues = selectedSport.switchMap(LeftMenuLiveDataMapper(this, 3))

    val promotions = menuState.switchMap(LeftMenuLiveDataMapper(this, 4))

    val favorites = favoritesState.switchMap(LeftMenuLiveDataMapper(this, 5))

    val errorState = MutableLiveData<Any?>()
    val navigationState = MutableLiveData<Any?>()

    /**
     * Runs on Dispatchers.IO in viewModelScope, so it is cancelled when the view model is cleared.
     * LiveData updated from there must use postValue.
     */
    fun handleEvent(event: LeftMenuEvent) {
        viewModelScope.launch(Dispatchers.IO, block = LeftMenuEventCoroutine(this, event))
    }
}
