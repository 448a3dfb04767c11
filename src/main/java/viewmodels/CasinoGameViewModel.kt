package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.casino.repository.CasinoRepository
import be.evvaria.meridianbet.core.modelui.CasinoPromotionProgressItemUI
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the casino game screen: the player's promotion progress, shown in a sheet over
 * the game when it is a rollover promotion.
 */
class CasinoGameViewModel(val casinoRepository: CasinoRepository) : ViewModel() {

    private val progress = MutableStateFlow<LoadingResource?>(null)

    /** Null until [loadPromotionProgress] has read the stored progress. */
    val promotionProgress: StateFlow<LoadingResource?> = progress

    /** Reads the stored promotion progress; no stored row gives a success with no data. */
    fun loadPromotionProgress() {
        viewModelScope.launch(Dispatchers.IO) {
            val model = casinoRepository.getPromotionProgress()
            val item = model?.let {
                CasinoPromotionProgressItemUI(
                    it.playerPromotionId, it.promotionName, it.participationPercentageProgress, it.rolloverCount > 0
                )
            }
            progress.value = LoadingResource(SuccessState(item))
        }
    }
}
