package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import app.games.ConfigProvider
import app.games.FavoritesUseCase
import app.games.GamesRepository
import app.games.RegionsLoader
import fastlogin.WidgetCallback

class GameViewModel(
    val gamesRepository: GamesRepository,
    val sectionsRepository: GamesRepository,
    val gameListUseCase: RegionsLoader,
    val settingsUseCase: ConfigProvider,
    val favoritesUseCase: FavoritesUseCase,
) : ViewModel() {
    // The games repository, as the game list's liveData block (SourceLiveDataBuilder) names it.
    val repository: GamesRepository
        get() = gamesRepository

    val sectionIdState = MutableLiveData<Int>()
    /**
     * Nothing is emitted until sectionIdState first gets a value; every new id reruns the
     * switchMap.
     */
    // Posted when the event of the details screen should load again.
    val refreshEvent = MutableLiveData<Unit?>()

    // Posts the current section id again, so gamesResult loads anew.
    fun triggerRefresh() {
        sectionIdState.value?.let { sectionIdState.postValue(it) }
    }

    val gamesResult = sectionIdState.switchMap { WidgetCallback(this, 26)(it) as LiveData<Any?> }
}
