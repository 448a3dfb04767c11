package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import config.ConfigDataSource
import config.ConfigFetcher
import event.EventUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import be.evvaria.meridianbet.core.usecase.model.ChangeItemVisiblityValue
import be.evvaria.meridianbet.core.usecase.model.GetSelectedItemValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.menu.LeftMenuEventEmitter as EventEmitter
import app.casino.repository.MenuRepository
import app.menu.MenuVisibilityDataSource
import repository.AppRepository
import config.ConfigRepository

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

    // The search result the search callback (SearchResultMapper 6) posts.
    val searchResult = MutableLiveData<Any?>()

    // The running side-menu search; launchRequestTask cancels it before starting the next one.
    var menuJob: Job? = null

    suspend fun searchSidebarCoroutine(parentId: Long?, query: String) {
        SearchSidebarCoroutine(parentId, query, this)()
    }

    // The side menu's search (SearchSidebarCoroutine): its league entries by caption.
    val searchSidebarUseCase: SearchSidebarUseCase
        get() = SearchSidebarUseCase(menuRepository)

    // The use case the default navigation tabs are read through (FetchLiveBlock).
    val regionsUseCase: RegionsUseCase
        get() = RegionsUseCase(menuRepository)
    val navigationState = MutableLiveData<Any?>()

    /**
     * Runs on Dispatchers.IO in viewModelScope, so it is cancelled when the view model is cleared.
     * LiveData updated from there must use postValue.
     */
    fun handleEvent(event: LeftMenuEvent) {
        viewModelScope.launch(Dispatchers.IO, block = LeftMenuEventLambda(this, event))
    }

    // The names the menu coroutines give the emitter of side-menu events and the use case that
    // saves the displayed tabs.
    val sessionUseCase: EventEmitter
        get() = leftMenuEventEmitter

    val favoritesUseCase: EventUseCase
        get() = eventUseCase

    // The menu repository, as the block of the favourite-leagues flag names it.
    val userRepository: MenuRepository
        get() = menuRepository

    // region Main screen

    // The event handleEvent sent, as every LeftMenuViewModel receives it from the menu
    // repository; the main screen sets it back to null once handled.
    val leftMenuEvent = MutableLiveData<LeftMenuEvent?>()

    init {
        viewModelScope.launch {
            menuRepository.leftMenuEvents.collect { state ->
                ((state as? SuccessState<*>)?.data as? LeftMenuEvent)?.let { leftMenuEvent.postValue(it) }
            }
        }
    }

    fun setLeftMenuEvent(event: LeftMenuEvent?) {
        leftMenuEvent.postValue(event)
    }

    // Posting reloads the side menu's items.
    val loadLeftMenuTrigger: MutableLiveData<Any?>
        get() = menuRequest

    val loadSettingsTrigger = MutableLiveData<Unit>()
    val loadBottomMenuTrigger = MutableLiveData<Unit>()
    val loadExpandedMenuTrigger = MutableLiveData<Unit>()

    // The items of the bottom bar and of the expanded bottom bar, from each trigger post on, again
    // whenever the stored navigation changes (the first load stores it after the bars are asked).
    val bottomMenuItems: LiveData<List<BottomBarItemUI>> = loadBottomMenuTrigger.switchMap {
        menuRepository.getBottomBarItems().asLiveData(Dispatchers.IO)
    }

    val expandedMenuItems: LiveData<List<BottomBarItemUI>> = loadExpandedMenuTrigger.switchMap {
        menuRepository.getExpandedBottomBarItems().asLiveData(Dispatchers.IO)
    }

    // Shows or hides the items of a side-menu category.
    fun toggleCategory(categoryName: String) {
        viewModelScope.launch(Dispatchers.IO, block = ChangeItemVisibilityJob(this, categoryName))
    }

    // Marks the menu item as the selected one.
    fun selectItem(itemId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            menuVisibilityDataSource.getSelectedItem(GetSelectedItemValue(itemId))
        }
    }

    // Saves which bottom-bar tab (its id and name) is shown at which position.
    fun updateDisplayedTab(tabId: String, position: Int, tabName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            DisplayedTabUpdater(this@LeftMenuViewModel, tabId, position, tabName).update()
        }
    }

    // endregion
}
