/*
 * Streams the stored account to a sink. After an opening SuccessState, a Room flow over my_account
 * is mapped through MyAccountMapCollector with the accounts map. Failures go to a
 * FlowFailureHandler, and the result is emitted into the sink.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.MyAccountQuery
import app.casino.repository.AccountRepository as MyAccountOwner
import app.flow.FlowBlock as SuspendFlow
import app.data.flow.FlowFailureHandler as ErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState

class MyAccountCollector(
    val owner: MyAccountOwner,
    private val accounts: HashMap<*, *>
) {
    suspend fun collect(sink: FlowCollector<Any?>) {
        val opening = SuccessState(null, 1, true)
        sink.emit(opening)

        val query = owner.myAccountDao
        // LIMIT 1 means each run of the query yields at most one row.
        val sql = "SELECT * from my_account LIMIT 1"
        val statement = RoomSQLiteQuery.acquire(sql, 0)

        val dbFlow = CoroutinesRoom.createFlow(
            query.database,
            false,
            arrayOf("my_account"),
            MyAccountQuery(query, statement, 0)
        )

        val mapped = MyAccountMapCollector(dbFlow, accounts)
        val result = SuspendFlow { mapped.collect(this) }.catch(ErrorHandler(sink, 1))

        // emitAll keeps collect suspended for as long as the mapped flow runs.
        sink.emitAll(result)
    }
}
