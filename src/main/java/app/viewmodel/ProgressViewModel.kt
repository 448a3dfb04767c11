package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.casino.CasinoInteractor
import app.casino.CasinoStateHolder
import notifications.CasinoPromotionHandler
import app.casino.sync2.CasinoDataHandler
import app.casino.sync.CasinoDataFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
    val progressInput = MutableLiveData<Any?>()
    val expandInput = MutableLiveData<Any?>()
    val detailInput = MutableLiveData<Any?>()
    val resultState = MutableLiveData<Any?>()

    /**
     * The index picks the branch in ProgressLiveDataSwitch: 1 for progress, 0 for expand, 2 for
     * detail. Keep the numbers matched to their inputs.
     */
    val progressState: LiveData<Any?> =
        Transformations.switchMap(progressInput, ProgressLiveDataSwitch(this, 1))

    val expandState: LiveData<Any?> =
        Transformations.switchMap(expandInput, ProgressLiveDataSwitch(this, 0))

    val detailState: LiveData<Any?> =
        Transformations.switchMap(detailInput, ProgressLiveDataSwitch(this, 2))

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
