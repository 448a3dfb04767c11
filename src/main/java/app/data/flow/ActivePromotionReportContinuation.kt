/*
 * Emits a SuccessState with no data first, then streams at most one promotion report row whose
 * status is ACTIVE from Room. The query reruns whenever casino_promotion_report is invalidated.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.PromotionReportQueryCallable
import app.flow.FlowBlock
import app.data.flow.FlowFailureHandler as ManualRepository
import app.promotions.PromotionFilters
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.activePromotionReport(repository: CasinoRepository) {
    emit(SuccessState(null, 1, true))
    val dao = repository.promotionProgressDao
    val statuses = PromotionFilters.statuses
    // Exactly one bind argument is declared, which matches the single placeholder.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM casino_promotion_report WHERE promotionStatus = ? LIMIT 1", 1)
    query.bindString(1, "ACTIVE")
    val dbFlow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("casino_promotion_report"), PromotionReportQueryCallable(dao, query, 0))
    // Exceptions thrown upstream of catch go to ManualRepository, which is given this collector.
    emitAll(FlowBlock(LeagueCollector(dbFlow, null)).catch(ManualRepository(this, null, 4)))
}
