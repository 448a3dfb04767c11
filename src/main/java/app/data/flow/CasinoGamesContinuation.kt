/*
 * Streams the casino games of one section, ordered by displayOrder and limited to a count, from
 * Room to a collector: a SuccessState with null data goes out first, then each query result.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.CasinoGamesCallable
import app.data.flow.FlowFailureHandler as LimitConfigurationMapper
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class CasinoGamesContinuation(private val repository: CasinoRepository, private val sectionId: Int, private val limit: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        // Room re-runs the query whenever casino_games changes; bind slots are 1-based, so
        // sectionId 3 and limit 20 give sectionId = 3 ... LIMIT 20.
        val flow = CoroutinesRoom.createFlow(
            db = repository.gamesDao.database,
            inTransaction = false, tableNames = arrayOf("casino_games"),
            callable = CasinoGamesCallable(repository.gamesDao,
                RoomSQLiteQuery.acquire("SELECT * FROM casino_games where sectionId = ? order by displayOrder LIMIT ?", 2).also { query ->
                    query.bindLong(index = 1, value = sectionId.toLong())
                    query.bindLong(index = 2, value = limit.toLong())
                }, 0)
        )
        // Upstream exceptions go to LimitConfigurationMapper, which holds the outer collector.
        collector.emitAll(FlowBlock(CollectFlowContinuation(flow)).catch(LimitConfigurationMapper(collector, 6))) }
}
