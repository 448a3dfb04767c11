package repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.BankConfigCacheHolder
import app.actions.BankConfigurationQueryTask
import app.analytics.AppHelper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * The bank configuration the option screens read: a loading state, then the stored configuration
 * (one bank_configuration row), again on each change of the table. [appHelper] is the bank
 * repository (its primary is the bank configuration DAO).
 */
class FlowIterator(
    private val appHelper: AppHelper,
    private val continuation: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, true))
        val dao = appHelper.primary as BankConfigCacheHolder
        val query = RoomSQLiteQuery.acquire("SELECT * FROM bank_configuration limit 1", 0)
        val configurations = CoroutinesRoom.createFlow(
            dao.database, false, arrayOf("bank_configuration"), BankConfigurationQueryTask(dao, query, 1)
        )
        collector.emitAll(configurations.map { SuccessState(it) })
    }
}
