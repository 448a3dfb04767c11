package app.viewmodel

import androidx.lifecycle.LiveData
import app.transfer.ui.CasinoPromotionEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import app.casino.CasinoInteractor
import app.casino.CasinoStateHolder
import notifications.CasinoPromotionHandler
import app.casino.sync2.CasinoDataHandler
import app.casino.sync.CasinoDataFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import screen.UpdateLiveDataCoroutine

class ProgressViewModel(
    casinoInteractor: CasinoInteractor,
    val promotionRepository: CasinoStateHolder,
    val progressUseCase: CasinoPromotionHandler,
    val expandUseCase: CasinoStateHolder,
    val reportUseCase: CasinoDataHandler,
    val userRepository: CasinoDataFetcher,
    val claimUseCase: CasinoStateHolder
) : ViewModel() {
    /**
     * Each input drives one switchMap below; a new value replaces the previous source.
     */
    @JvmField
    val progressInput = MutableLiveData<Any?>()
    @JvmField
    val expandInput = MutableLiveData<Any?>()
    val detailInput = MutableLiveData<Any?>()
    val resultState = MutableLiveData<Any?>()

    /**
     * The index picks the branch in ActiveLiveDataFactory: 1 for progress, 0 for expand, 2 for
     * detail. Keep the numbers matched to their inputs.
     */
    val progressState: LiveData<Any?> =
        progressInput.switchMap { ActiveLiveDataFactory(this, 1)(Unit) as LiveData<Any?> }

    val expandState: LiveData<Any?> =
        expandInput.switchMap { ActiveLiveDataFactory(this, 0)(Unit) as LiveData<Any?> }

    val detailState: LiveData<Any?> =
        detailInput.switchMap { ActiveLiveDataFactory(this, 2)(Unit) as LiveData<Any?> }

    // region Promotions screen

    // Events the view model sends the promotions screen.
    val promotionEvents = MutableLiveData<CasinoPromotionEvent>()

    // The player's progress in each promotion (the progress reports, which expanding a row
    // updates); posting refresh loads it again.
    val promotionResult: LiveData<Any?>
        get() = expandState

    val refresh: MutableLiveData<Any?>
        get() = expandInput

    // The promotion progress as a flow, for the casino game screen: null until posting refresh
    // has loaded it.
    val promotionProgress: StateFlow<Any?> by lazy {
        progressState.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    // The promotion the player picked; empty for none.
    val selectedPromotion = MutableLiveData<String>()

    fun selectPromotion(promotionId: String) {
        selectedPromotion.postValue(promotionId)
    }

    // Fetches the promotions again through the progress use case, and syncs the player's
    // progress, which the server sends again over the socket.
    suspend fun fetchPromotions() {
        AwaitSuspendTask(this).invoke()
        userRepository.syncCasinoData()
    }

    // endregion

    // Asks for the progress reports again: UpdateLiveDataCoroutine posts expandInput.
    @Suppress("UNCHECKED_CAST")
    fun refreshProgress() {
        viewModelScope.launch(block = UpdateLiveDataCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun expandProgressReport(progressReportId: String) {
        // Runs on IO without waiting; callers get no completion signal.
        viewModelScope.launch(Dispatchers.IO) {
            PromotionProgressExpander(
                this@ProgressViewModel,
                progressReportId
            ).expand()
        }
    }
}
