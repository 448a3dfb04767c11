/*
 * Streams casino navigation rows that match both an item type and an internal url, ordered by
 * displayOrder. invoke emits a loading value, binds both filters into a Room query and turns it
 * into a Flow that Room re-runs whenever casino_navigation changes. Each result passes through
 * CasinoNavigationTypeCollector, and failures raised before the collector go to
 * FlowFailureHandler.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.CasinoNavigationQueryCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.flow.FlowBlock as LambdaFlow
import app.data.flow.FlowFailureHandler as CatchHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class CasinoNavigationByTypeAndUrlLoader(
    private val repository: CasinoRepository,
    private val casinoNavigationItemType: String,
    private val internalUrl: String
) {
    // Emits a loading state first, then the observed navigation items for the type and url.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.casinoNavigationDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM casino_navigation where casinoNavigationItemType = ? and internalUrl = ? ORDER BY displayOrder",
            2
        )
        // Room binding indexes are 1-based and must follow the placeholder order and the count of
        // 2 given to acquire, so index 1 is the type and index 2 the url.
        query.bindString(1, casinoNavigationItemType)
        query.bindString(2, internalUrl)
        val flow = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("casino_navigation"),
            CasinoNavigationQueryCallable(dao, query, 2)
        )
        collector.emitAll(
            LambdaFlow(CasinoNavigationTypeCollector(flow))
                .catch(CatchHandler(collector, 8))
        )
    }
}
