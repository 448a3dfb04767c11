/*
 * Streams at most one bank_configuration row to a collector after a loading state. A Room flow
 * over that table is collected through BankConfigurationCollector inside a flow builder, and its
 * exceptions go to the FlowFailureHandler in catch instead of to the caller.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.BankConfigCacheHolder
import app.actions.BankConfigurationQueryTask
import app.data.flow.FlowFailureHandler as FlowEndAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import be.evvaria.meridianbet.core.wrapper.SuccessState
import source.BankConfigurationSource

class BankConfigurationLoader(
    private val repository: BankConfigurationSource
) {

    // Emits a loading state first, then forwards the stored configuration.
    suspend operator fun invoke(
        emitter: FlowCollector<Any?>,
    ) {
        emitter.emit(
            SuccessState(
                isLoading = true,
            ),
        )
        // If the dao is of another type, this cast throws outside the catch, after the loading
        // state has already been emitted.
        val bankConfigurationDao = repository.dao as BankConfigCacheHolder
        val query = RoomSQLiteQuery.acquire("SELECT * FROM bank_configuration limit 1", 0)
        // Room re-runs the query whenever the bank_configuration table changes.
        val configurations = CoroutinesRoom.createFlow(
            bankConfigurationDao.database,
            false,
            arrayOf("bank_configuration"),
            BankConfigurationQueryTask(bankConfigurationDao, query, 1),
        )
        emitter.emitAll(
            flow<Any?> { BankConfigurationCollector(configurations)(this) }.catch(
                FlowEndAction(emitter, null, 3),
            ),
        )
    }
}
