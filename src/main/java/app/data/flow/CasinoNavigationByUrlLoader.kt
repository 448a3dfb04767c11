/*
 * Streams casino navigation rows filtered on internalUrl alone, after a loading value. A
 * one-parameter Room query is observed on casino_navigation, and its results reach the collector
 * through CasinoNavigationCollector.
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

class CasinoNavigationByUrlLoader(
    private val repository: CasinoRepository,
    private val internalUrl: String
) {
    // Emits a loading state first, then the observed navigation items for the url.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.casinoNavigationDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM casino_navigation WHERE internalUrl = ? ORDER BY displayOrder",
            1
        )
        query.bindString(1, internalUrl)
        val flow = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("casino_navigation"),
            CasinoNavigationQueryCallable(dao, query, 1)
        )
        // emitAll keeps suspending while Room keeps the query alive, so invoke normally ends only
        // on cancellation or failure. catch handles exceptions from the query or
        // CasinoNavigationCollector, not those thrown downstream by collector.
        collector.emitAll(
            LambdaFlow(CasinoNavigationCollector(flow))
                .catch(CatchHandler(collector, 7))
        )
    }
}
