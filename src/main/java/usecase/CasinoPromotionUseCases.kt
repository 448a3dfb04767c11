package usecase

import be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Casino promotions of the player: the progress the socket reports for each promotion, and a
 * signal the promotion screens observe to load the promotions again.
 */
class CasinoPromotionUseCases {

    /** Latest progress per player promotion id. */
    val progress = MutableStateFlow<Map<String, CasinoPromotionProgressModel>>(emptyMap())

    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun saveProgress(model: CasinoPromotionProgressModel) {
        progress.value = progress.value + (model.playerPromotionId to model)
    }

    fun refreshPromotions() {
        refreshRequests.tryEmit(Unit)
    }
}
