/*
 * Emits an initial SuccessState with no data and then streams the registration configuration from
 * Room. The query reruns each time registration_configuration changes. RegistrationConfigCollector
 * forwards each result, and a FlowEmitter catch stage receives any failure.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.InsertSportsCallable
import app.flow.FlowBlock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState

class RegistrationConfigLoader(private val repository: RegistrationConfigurationRepository) {
    suspend fun loadInto(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.registrationConfigurationDao
        // LIMIT 1 returns at most one row, and zero rows when the table is empty.
        val sql = "SELECT * FROM registration_configuration LIMIT 1"
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        val source = CoroutinesRoom.createFlow(
            dao.database, false, arrayOf("registration_configuration"),
            InsertSportsCallable(1, dao, statement),
        )
        val block = FlowBlock { RegistrationConfigCollector(source).collectInto(this) }
        // emitAll keeps collecting, so this call suspends for as long as the caller observes the
        // table.
        collector.emitAll(block.catch(FlowEmitter(collector, null, 24)))
    }
}
