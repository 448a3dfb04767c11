/*
 * Emits a loading state, then observes every bank_account row, ordered by orderIndex, and
 * re-queries whenever that table changes. Each list goes through
 * BankAccountsWithInvestmentsTransformer. Exceptions from upstream are handed to
 * FlowFailureHandler with the downstream collector instead of ending collection directly.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.BankAccountQueryTask
import app.actions.NotificationDaoHolder
import app.analytics.AppHelper
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.flow.FlowBlock
import app.data.flow.FlowFailureHandler as LimitConfigurationMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class BankAccountsFlow(
    private val source: AppHelper,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(loading = true))
        val notificationDao = source.notificationDao as NotificationDaoHolder
        // No arguments are bound, so the count is zero.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM bank_account ORDER BY orderIndex", 0)
        // The query does not run in a transaction, and only changes to bank_account trigger a
        // re-query.
        val bankAccounts = CoroutinesRoom.createFlow(
            notificationDao.database,
            false,
            arrayOf("bank_account"),
            BankAccountQueryTask(notificationDao, query, 0),
        )
        collector.emitAll(
            FlowBlock(BankAccountsWithInvestmentsTransformer(bankAccounts, null))
                .catch(LimitConfigurationMapper(collector, null, 2))
        )
    }
}
