/*
 * Exposes every row of virtual_games as a flow of VirtualEvent lists. It emits a SuccessState
 * before the first query and queries again whenever that table changes.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as FetchPaymentOptionsContinuation
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.InsertSportsCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import se.gringo.core.model.sportline.VirtualEvent

fun VirtualGamesRepository.virtualGames(): Flow<Result<List<VirtualEvent>>> = flow {
    emit(SuccessState(null, true))

    // There is no ORDER BY, so the rows come in whatever order SQLite returns them.
    val sql = "SELECT * FROM virtual_games"

    val query = RoomSQLiteQuery.acquire(sql, 0)
    val callable = InsertSportsCallable(12, virtualGamesDao, query)

    val temp1 = CoroutinesRoom.createFlow(virtualGamesDao.database, false, arrayOf("virtual_games"), callable)
    val flow1 = flow {
        // The inner collector is wrapped in a VirtualEventCollectAction. The catch below handles
        // exceptions raised here, but not those thrown downstream of emitAll.
        temp1.collect(VirtualEventCollectAction(this, 3))
    }
    val temp0 = flow1
    // the handler is bound to this outer collector
    val temp01 = temp0.catch(FetchPaymentOptionsContinuation(this, null, 27))
    emitAll(temp01)
}
