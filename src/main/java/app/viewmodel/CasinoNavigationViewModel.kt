package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.casino.sync2.CasinoDataHandler
import app.casino.sync.CasinoDataFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import casino.ui2.CasinoNavigationMapper

internal class CasinoNavigationViewModel(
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
        casinoLive.switchMap(CasinoNavigationMapper(this, 1))
        providersLive.switchMap(CasinoNavigationMapper(this, 2))
    }

    fun release() {
        // Calling onCleared directly does not cancel jobs launched in viewModelScope.
        super.onCleared()
    }

    fun openInternalUrl(internalUrl: String) {
        // Each call starts a separate job that does not cancel earlier ones, so results can arrive
        // out of order.
        viewModelScope.launch(Dispatchers.IO) {
            CasinoNavigationCoroutine(this@CasinoNavigationViewModel, internalUrl)
        }
    }

}
