/*
 * Streams the casino promotion report from Room to a collector, after first emitting a Result with
 * null data. A Room flow over casino_promotion_report re-runs on every change to that table and is
 * mapped by PromotionReportCollector. Upstream failures go to FlowFailureHandler with the constant
 * 12.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import dao.PromotionProgressCallable
import app.flow.FlowBlock as BlockFlow
import app.data.flow.FlowFailureHandler as FlowErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState as Result

class PromotionReportFlow(private val repository: CasinoRepository) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        collector.emit(Result(null, 1, true))

        val dao = repository.casinoPromotionProgressDao

        // LIMIT 1 caps each run at one row, and the 0 given to acquire means the query has no bind
        // arguments.
        val rawQuery =
            RoomSQLiteQuery.acquire(
                "SELECT * from casino_promotion_report LIMIT 1", 0
            )

        val response = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("casino_promotion_report"),
            PromotionProgressCallable(dao, rawQuery, 1)
        )

        val flow = BlockFlow { PromotionReportCollector(response).invoke(this) }

        collector.emitAll(flow.catch(FlowErrorHandler(collector, null, 12)))
    }
}
