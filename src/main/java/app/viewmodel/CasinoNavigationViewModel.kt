package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.casino.sync2.CasinoDataHandler
import app.casino.sync.CasinoDataFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import casino.ui2.CasinoNavigationMapper
import be.evvaria.meridianbet.core.modelui.CasinoGameUI
import be.evvaria.meridianbet.core.modelui.CasinoPageUI

class CasinoNavigationViewModel(
        dataFetcher: CasinoDataFetcher,
        val pagesRepository: CasinoDataHandler,
        casinoHandler: CasinoDataHandler,
    ) : ViewModel() {

    /**
     * dataFetcher is not kept, and pagesRepository and casinoRepository may be different handlers.
     */
    val casinoRepository: CasinoDataHandler = casinoHandler
    /**
     * Structural equality skips updates when an equal value is set.
     */
    val state = mutableStateOf(EmptyState, structuralEqualityPolicy())

    init {
        val casinoLive = MutableLiveData<Any?>()
        val providersLive = MutableLiveData<Any?>()
        // The switched live data are built here but not kept.
        // The mapper gives each kind's LiveData untyped.
        casinoLive.switchMap { CasinoNavigationMapper(this, 1)(it) as LiveData<Any?> }
        providersLive.switchMap { CasinoNavigationMapper(this, 2)(it) as LiveData<Any?> }
    }

    fun release() {
        // Calling onCleared directly does not cancel jobs launched in viewModelScope.
        super.onCleared()
    }

    private var navigationJob: Job? = null

    fun openInternalUrl(internalUrl: String) {
        // Each call cancels the earlier navigation job, so only the latest result is applied.
        navigationJob?.cancel()
        navigationJob = viewModelScope.launch(Dispatchers.IO) {
            CasinoNavigationCoroutine(this@CasinoNavigationViewModel, internalUrl)()
        }
    }


    // region Casino screen

    // Whether the cookie notice shows.
    val isError = mutableStateOf(false, structuralEqualityPolicy())

    /** Whether the providers dialog and the favourites filter are shown. */
    val isProvidersDialogVisible = mutableStateOf(false, structuralEqualityPolicy())

    /** The providers picked in the providers dialog, whose games the lobby shows; none shows its sections. */
    val selectedProviderIds = mutableStateOf(emptyList<Int>(), structuralEqualityPolicy())
    val isFavorite = mutableStateOf(false, structuralEqualityPolicy())

    // The section shown ("CASINO", "LIVE-DEALER" or "CASINO-SEARCH"), the tab type and the index
    // of the selected page (-1 for none).
    private var sectionType = "CASINO"
    var tabType = "CASINO"
    var selectedIndex = -1

    fun getSectionType(): String = sectionType

    fun setSectionType(type: String) {
        sectionType = type
    }

    // The game picked last and the one previewed.
    val selectedGame = mutableStateOf(CasinoGameUI(), structuralEqualityPolicy())
    val previewGame = mutableStateOf(CasinoGameUI(), structuralEqualityPolicy())

    fun currentSelectedGame(): CasinoGameUI = selectedGame.value

    // The index of the casino page the pager shows.
    val pageIndex = mutableStateOf(0, structuralEqualityPolicy())

    fun currentPageIndex(): Int = pageIndex.value

    // The name the casino screen gives the handler whose resetState drops the casino state.
    val resetStateUseCase: CasinoDataHandler
        get() = casinoRepository

    // Loads the casino's categories.
    fun fetchCategories() {
        viewModelScope.launch(Dispatchers.IO) { casinoRepository.fetchCategories() }
    }

    // Opens the navigation of the current section.
    fun onNavigate() = openInternalUrl(sectionType)

    // The casino's pages, which the navigation of a section fills; loadPages loads them for the
    // current section.
    val casinoPages = mutableStateOf(emptyList<CasinoPageUI>(), structuralEqualityPolicy())

    fun loadPages() = onNavigate()

    // endregion
}
