/*
 * Streams the games of one event, restricted to a list of template ids and ordered by orderNumber,
 * from Room to a collector. A SuccessState with null data is emitted first, then each result of a
 * query whose IN list is sized to the template ids.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as FetchPaymentOptionsContinuation
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.GameQueryCallable
import app.data.flow.EventCollectContinuation as TemplateGamesCollectContinuation
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.util.QueryBuilderUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class GameQueryContinuation(private val repository: GameRepository, private val eventId: Long, private val templateIds: List<Long>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        // Bind slots total templateIds.size + 1: eventId 10 with templateIds [4, 7] gives three
        // slots, 10 at index 1, then 4 and 7. The SQL string is built inside invoke, so its
        // placeholder count follows the list it is given.
        val flow = CoroutinesRoom.createFlow(
            db = repository.gameDao.database,
            inTransaction = false, tableNames = arrayOf("game"),
            callable = GameQueryCallable(repository.gameDao,
                RoomSQLiteQuery.acquire(
                    StringBuilder("SELECT distinct * FROM game WHERE game.eventId = ? AND game.templateID in (").also { builder ->
                        QueryBuilderUtil.appendPlaceholders(templateIds.size, builder)
                    }.append(") order by game.orderNumber").toString(),
                    templateIds.size + 1
                ).also { query ->
                    query.bindLong(1, eventId)
                    // Template ids are bound after the event id, starting at index 2
                    templateIds.forEachIndexed { index, value ->
                        query.bindLong(index = index + 2, value = value)
                    }
                }, 4)
        )
        // EventCollectContinuation, imported as TemplateGamesCollectContinuation, collects the
        // flow, and failures go to FetchPaymentOptionsContinuation.
        collector.emitAll(FlowBlock(TemplateGamesCollectContinuation(flow)).catch(FetchPaymentOptionsContinuation(collector, 2)))
    }
}
