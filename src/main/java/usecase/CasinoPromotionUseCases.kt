package usecase

import app.data.flow.CasinoRepository
import be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Casino promotions of the player: the progress the socket reports for each promotion, stored in
 * casino_promotion_progress_report (which the promotions screen lists), and a signal the promotion
 * screens observe to load the promotions again.
 */
class CasinoPromotionUseCases(private val casinoRepository: CasinoRepository) {

    /** Latest progress per player promotion id. */
    val progress = MutableStateFlow<Map<String, CasinoPromotionProgressModel>>(emptyMap())

    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun saveProgress(model: CasinoPromotionProgressModel) {
        progress.value = progress.value + (model.playerPromotionId to model)
        val dao = casinoRepository.promotionProgressReportDao
        dao.database.runInTransaction { dao.insertAdapter.insert(model) }
    }

    fun refreshPromotions() {
        refreshRequests.tryEmit(Unit)
    }
}
