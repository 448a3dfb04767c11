/*
 * Streams lucky_six_results rows, newest startTime first, to a collector after a loading state. A
 * Room flow re-runs the query on each table change, LuckySixResultsCollector collects it inside a
 * flow builder, and catch passes upstream exceptions to the FlowFailureHandler.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as CollectorEndAction
import androidx.room.CoroutinesRoom
import app.actions.CasinoNavigationCacheDao
import androidx.room.RoomSQLiteQuery
import app.actions.DaoCallable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import be.evvaria.meridianbet.core.wrapper.SuccessState

class LuckySixResultsLoader(
    private val repository: CasinoNavigationCacheDao,
) {

    // Emits a loading state first, then forwards the table's rows.
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
    ) {
        collector.emit(
            SuccessState<Any?>(
                isLoading = true,
            ),
        )
        val luckySixResultDao = repository.luckySixResultDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM lucky_six_results order by startTime desc", 0)
        val results = CoroutinesRoom.createFlow(
            luckySixResultDao.database,
            false,
            arrayOf("lucky_six_results"),
            DaoCallable(13, luckySixResultDao, query),
        )
        // catch handles only exceptions from the Room flow and the wrapper; an exception thrown by
        // the downstream collector while it receives values is not caught here.
        collector.emitAll(
            flow<Any?> { LuckySixResultsCollector(results)(this) }.catch(
                CollectorEndAction(collector, null, 28),
            ),
        )
    }
}
