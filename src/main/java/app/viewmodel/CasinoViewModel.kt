package app.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI
import be.evvaria.meridianbet.core.usecase.model.LaunchCasinoGameValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.usecase.model.GetFavouritesCasinoGamesValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.usecase.model.CasinoLaunchGameValue
import app.casino.CasinoInteractor
import app.casino.CasinoStateHolder
import app.casino.repository.ConfigurationRepository as CasinoConfigProvider
import app.casino.sync2.CasinoDataHandler
import app.casino.repository.HomeCasinoRepository as CasinoGamesRepository
import app.constants.CasinoDefaults
import app.mapper.SwitchMapper
import casino.usecase.CasinoLaunchUseCase
import casino.usecase.FetchCasinoGamesUseCase
import casino.usecase.LaunchCasinoGameUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.asFlow
import be.evvaria.meridianbet.core.modelui.CasinoGameUI
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CasinoViewModel(
    val getGames: CasinoInteractor,
    val settingsRepository: CasinoInteractor,
    val stateHolder: CasinoStateHolder,
    val getTagsUseCase: CasinoInteractor,
    val getRecentUseCase: CasinoInteractor,
    val favouritesStateHolder: CasinoStateHolder,
    val configProvider: CasinoConfigProvider,
    val historyInteractor: CasinoInteractor,
    val gamesRepository: CasinoGamesRepository,
    val getGamesUseCase: LaunchCasinoGameUseCase,
    dataHandler: CasinoDataHandler,
    val getLobbyUseCase: CasinoLaunchUseCase,
    val lobbyInteractor: CasinoInteractor,
    val getSearchUseCase: FetchCasinoGamesUseCase,
    val getBalanceUseCase: CasinoDataHandler,
    val searchInteractor: CasinoInteractor,
    val getHistoryUseCase: CasinoDataHandler
) : ViewModel() {

    var currentJob: Job? = null

    val launchGame = MutableLiveData<Any>()
    val getFavouriteGames = MutableLiveData<Any>()
    val getRegion = MutableLiveData<Any>()
    val getCategories = MutableLiveData<Any>()
    val getProviders = MutableLiveData<Any>()
    val getBanners = MutableLiveData<Any>()
    // The games of the providers picked in the providers dialog (FetchCasinoGamesByProviders).
    val gamesLiveData = MutableLiveData<Any>()
    // The same games as CasinoGameUI, as the page's filtered games (CasinoPageContent) show them.
    val bannersResult: StateFlow<StateWrapper?> = gamesLiveData.asFlow().map { wrapper ->
        val games = (((wrapper as? StateWrapper)?.state as? SuccessState<*>)?.data as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        StateWrapper(SuccessState(games.map { CasinoGameUI((it["gameId"] as Number).toInt(), (it["casinoProviderId"] as Number).toInt(), visibleKey = it["name"].toString()) }))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // The stored favourite games as they change (FavouriteCasinoGamesLiveData), at most [size] of them.
    fun favouriteCasinoGames(size: Int): LiveData<Any?> = liveData(block = FavouriteCasinoGamesLiveData(this, GetFavouritesCasinoGamesValue(size)))
    val getRegionUseCase: CasinoDataHandler get() = removeFavouriteUseCase
    val casinoInteractor: CasinoInteractor get() = getGames
    // A launch's result (CasinoLaunchGameLiveData) goes where launchGame posts it.
    val launchLiveData: MutableLiveData<Any> get() = getRegion
    val launchResult: CasinoInteractor get() = getGames

    /**
     * Structural equality means that setting a list equal to the current one triggers no
     * recomposition. The first three start empty and the rest start with
     * CasinoDefaults.defaultGames.
     */
    val jackpotGames: MutableState<List<Any>?> = mutableStateOf(emptyList(), structuralEqualityPolicy())
    val tableGames: MutableState<List<Any>?> = mutableStateOf(emptyList(), structuralEqualityPolicy())
    val slotGames: MutableState<List<Any>?> = mutableStateOf(emptyList(), structuralEqualityPolicy())
    val bonusGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())
    val crashGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())
    val virtualGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())
    val featuredGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())
    val popularGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())
    val topGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())
    val recommendedGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())
    // The last list published by PublishValueCoroutine.
    val valueState = mutableStateOf<androidx.compose.runtime.snapshots.SnapshotStateList<*>?>(null)
    // The screen state that SetScreenStateCoroutine sets (on the main thread).
    val sectionsState = MutableLiveData<app.state.StateHolder>()
    val hotGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())
    val newGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())
    val liveGames: MutableState<List<Any>?> = mutableStateOf(CasinoDefaults.defaultGames, structuralEqualityPolicy())

    init {
        // Sources and mappings that are not kept by the view model
        val genericLiveData = MutableLiveData<Any>()
        val searchLiveData = MutableLiveData<Any>()
        genericLiveData.switchMap(SwitchMapper(this, 1))
        searchLiveData.switchMap(SwitchMapper(this, 2))
    }

    /**
     * Initialisers and init blocks run in textual order, so launchGame must stay declared above
     * this line or switchMap gets an uninitialised source.
     */
    val setCasinoGameFavourite: LiveData<Any> = launchGame.switchMap(SwitchMapper(this, 3))

    /**
     * postValue from IO delivers only the latest value if several are posted before the main
     * thread runs.
     */
    fun launchGame(value: CasinoLaunchGameValue) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getGames(value)
            // As a launch by id (launchCasinoGame): the screen opens the game from getRegion.
            postResult(result, getRegion)
            // A launch with a wallet (the bonus wallet) is reported on launchBonusGameState too.
            if (value.wallet != null) {
                launchBonusGameState.postValue(StateWrapper(result as Result<*>))
            }
        }
    }

    fun openGame(value: CasinoLaunchGameValue) {
        viewModelScope.launch(Dispatchers.IO) {
            launchGame.postValue(getGames.open(value))
        }
    }

    /**
     * Calling onCleared directly does not cancel viewModelScope. Only the framework's clear does
     * that.
     */
    fun destroy() {
        Log.d("VIEWMODEL", "destroying $this")
        super.onCleared()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            getFavouriteGames.postValue(settingsRepository.getFavouriteGamesCoreGames())
        }
    }

    /**
     * Action indexes must match getItemsFor. Any action outside 0..8 writes liveGames.
     */
    fun dispatchAction(
        action: Int,
        id: Int,
        page: Int,
        pageSize: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sections load at once on IO threads: each change of the list is made whole, so none is lost.
            synchronized(loadingSectionIds) { loadingSectionIds.value = loadingSectionIds.value + id }
            when (action) {
                0 -> bonusGames.value = getTagsUseCase.getGamesByCustomTag(id, page, pageSize)
                1 -> crashGames.value = settingsRepository.getGamesByCategoryCoreGames(id, page, pageSize)
                2 -> virtualGames.value = getLobbyUseCase.getLobbyProvider(id, page, pageSize)
                3 -> featuredGames.value = getSearchUseCase.getSearchGames(id, page, pageSize)
                4 -> popularGames.value = getRecentUseCase.getRecentGames(id, page, pageSize)
                5 -> topGames.value = getBalanceUseCase.getTransactionsByGameId(id, page, pageSize)
                6 -> recommendedGames.value = getHistoryUseCase.getTransactionsByRoundId(id, page, pageSize)
                7 -> hotGames.value = historyInteractor.getGamesCoreGames(id, page, pageSize)
                8 -> newGames.value = lobbyInteractor.getGamesCoreGames(id, page, pageSize)
                else -> liveGames.value = settingsRepository.getGamesCoreGames(id, page, pageSize)
            }
            synchronized(loadingSectionIds) { loadingSectionIds.value = loadingSectionIds.value - id }
        }
    }

    /**
     * Mirrors the dispatchAction indexes, with null read as an empty list. For example, index 42
     * returns liveGames.
     */
    /** The games of the section at [position] of a page, as CasinoSections lists them. */
    fun getGames(position: Int): List<Any> = getItemsFor(position)

    /** The ids of the sections whose games are being fetched. */
    val loadingSectionIds = mutableStateOf(emptyList<Int>(), structuralEqualityPolicy())

    fun getItemsFor(index: Int): List<Any> = when (index) {
        0 -> bonusGames.value ?: emptyList()
        1 -> crashGames.value ?: emptyList()
        2 -> virtualGames.value ?: emptyList()
        3 -> featuredGames.value ?: emptyList()
        4 -> popularGames.value ?: emptyList()
        5 -> topGames.value ?: emptyList()
        6 -> recommendedGames.value ?: emptyList()
        7 -> hotGames.value ?: emptyList()
        8 -> newGames.value ?: emptyList()
        else -> liveGames.value ?: emptyList()
    }

    /**
     * Only tasks 10 to 14 do anything, and other values are ignored. Task 12 posts the settings to
     * getRegion.
     */
    fun loadCategory(task: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when(task) {
                10 -> getCategories.postValue(settingsRepository.getCategoriesCoreGames())
                11 -> getFavouriteGames.postValue(settingsRepository.getFavouriteGamesCoreGames())
                12 -> getRegion.postValue(settingsRepository.getSettingsCoreGames())
                13 -> getProviders.postValue(settingsRepository.getProvidersCoreGames())
                14 -> getBanners.postValue(settingsRepository.getBannersCoreGames())
            }
        }
    }

    /**
     * launchCasinoGame posts its result to getRegion, not launchGame, so setCasinoGameFavourite is
     * not re-mapped.
     */
    fun launchGame(gameId: Int, gameCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            launchCasinoGame(gameId, gameCode)
        }
    }

    // region Main screen

    // A game launch: SuccessState with the LaunchCasinoGameUI (null once the screen opened it), or
    // the error. The bonus one follows launches for a wallet.
    val launchGameState = MutableLiveData<StateWrapper>()
    val launchBonusGameState = MutableLiveData<StateWrapper>()

    // The names the casino screen gives getRegion (where game launches by id land) and
    // getCategories.
    val regionResult: MutableLiveData<Any>
        get() = getRegion

    val categoriesResult: MutableLiveData<Any>
        get() = getCategories

    // The interactor the favourites loader fetches the favourite games with.
    val getCategoriesUseCase: CasinoInteractor
        get() = settingsRepository
    // The name FetchFavouriteGamesContinuation gives it.
    val getProvidersUseCase: CasinoInteractor
        get() = getCategoriesUseCase

    fun openGame(gameId: Int, alternativeLaunchType: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val value = LaunchCasinoGameValue(gameId, LanguageUtil.selectedLanguage(), alternativeLaunchType)
            launchGameState.postValue(StateWrapper(getGamesUseCase.resolveLaunchUi(value)))
        }
    }

    fun toggleFavorite(game: HomeCasinoGameUI) {
        viewModelScope.launch(Dispatchers.IO) {
            toggleFavourite(game.gameId, game.casinoProviderId)
        }
    }

    // The favourite toggle's use cases: CasinoDataHandler's mode 0 adds a game to the player's
    // favourites, any other mode removes it (setGameFavourite).
    val addFavouriteUseCase = CasinoDataHandler(dataHandler.casinoRepository, 0)
    val removeFavouriteUseCase = CasinoDataHandler(dataHandler.casinoRepository, 1)

    // The search: the server's games matching a typed name. SearchCasinoGamesBlock asks the remote
    // source it reads as casinoRepository and posts the result to favouritesResult (searchedGames).
    val searchedGames = MutableLiveData<Any>()
    val favouritesResult: MutableLiveData<Any>
        get() = searchedGames
    val casinoRepository get() = addFavouriteUseCase.casinoRepository.casinoRemoteDataSource

    /** Searches [query] after the block's pause; a newer query cancels the search not yet sent. */
    fun getSearchedGames(query: String, categoryId: Int) {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.IO) { SearchCasinoGamesBlock(this@CasinoViewModel, query).invoke() }
    }

    // endregion
}
