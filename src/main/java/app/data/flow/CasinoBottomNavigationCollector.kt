/*
 * Streams the casino_bottom_navigation_item rows, in ascending itemOrder, to a collector after a
 * loading state. A Room flow re-queries the table on each change, CasinoNavigationCollector
 * collects it from inside a flow builder, and catch sends upstream exceptions to the
 * FlowFailureHandler.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.CasinoNavigationItemsQuery
import app.data.flow.FlowFailureHandler as FlowEndAction
import app.data.flow.CasinoNavigationCollector as CasinoBottomNavigationItemsForwarder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import be.evvaria.meridianbet.core.wrapper.SuccessState

class CasinoBottomNavigationCollector(
    private val repository: DaoBundle,
) {

    // Emits a loading state first, then forwards the table's rows.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            SuccessState(
                null,
                isLoading = true,
            ),
        )
        val casinoNavigationDao = repository.casinoNavigationDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM casino_bottom_navigation_item order by itemOrder asc",
            0,
        )
        // false means the query does not run inside a transaction, and Room calls the callable
        // again each time the listed table is invalidated.
        val casinoBottomNavigationItemsFlow = CoroutinesRoom.createFlow(
            casinoNavigationDao.database,
            false,
            arrayOf("casino_bottom_navigation_item"),
            CasinoNavigationItemsQuery(casinoNavigationDao, query, 0),
        )
        // emitAll keeps invoke suspended while the Room flow keeps watching the table.
        collector.emitAll(
            flow<Any?> { CasinoBottomNavigationItemsForwarder(casinoBottomNavigationItemsFlow)(this) }.catch(
                FlowEndAction(collector, null, 16),
            ),
        )
    }
}
