/*
 * Streams the rows of home_casino_games to a sink. A SuccessState goes out first. Then a Room flow
 * over the query is wrapped by HomeCasinoGamesFlowHolder, guarded by a FlowFailureHandler, and
 * emitted into the same sink.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as CatchHandler
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.DaoCallable
import app.flow.FlowBlock as SuspendFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState

class HomeCasinoGamesCollector(
    private val owner: HomeCasinoGamesOwner
) {
    suspend fun collect(sink: FlowCollector<Any?>) {
        // Loading state goes out before the database flow is attached
        val initialState = SuccessState(null, 1, true)
        sink.emit(initialState)

        // Room runs the query again and emits again whenever home_casino_games is invalidated;
        // false keeps each run outside a transaction.
        val dbFlow = CoroutinesRoom.createFlow(
            owner.daoHolder.database,
            false,
            arrayOf("home_casino_games"),
            DaoCallable(2, owner.daoHolder, RoomSQLiteQuery.acquire("SELECT * from home_casino_games", 0))
        )
        val resultFlow = SuspendFlow(HomeCasinoGamesFlowHolder(dbFlow)).catch(CatchHandler(sink, 9))
        sink.emitAll(resultFlow)
    }
}
