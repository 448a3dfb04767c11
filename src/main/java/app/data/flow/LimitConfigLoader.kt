/*
 * Emits an initial SuccessState with no data and then streams the limit_configuration row whose id
 * is 1. CoroutinesRoom.createFlow reruns LimitConfigurationQuery each time that table changes.
 * LimitConfigCollector passes each result downstream, and the FlowFailureHandler catch stage
 * receives any failure.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.LimitConfigurationQuery
import app.flow.FlowBlock
import app.data.flow.FlowFailureHandler as LimitConfigurationMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState

class LimitConfigLoader(private val repository: DaoBundle) {
    suspend fun loadInto(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.limitConfigDao
        val sql = "SELECT * FROM limit_configuration where id = 1"
        // The query takes no bind arguments because the id is written into the SQL text.
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        val source = CoroutinesRoom.createFlow(
            dao.database, false, arrayOf("limit_configuration"),
            LimitConfigurationQuery(dao, statement, 1),
        )
        val block = FlowBlock { LimitConfigCollector(source).collectInto(this) }
        // emitAll keeps collecting the Room flow, so this call suspends for as long as the caller
        // observes the table.
        collector.emitAll(block.catch(LimitConfigurationMapper(collector, null, 18)))
    }
}
