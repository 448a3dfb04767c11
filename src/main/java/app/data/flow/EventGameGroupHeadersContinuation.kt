/*
 * Emits a SuccessState with no data first, then streams one event's game group headers from Room,
 * sorted by displayOrder ascending. The query reruns each time event_game_group_header is
 * invalidated.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as FetchPaymentOptionsContinuation
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.GroupQueryCallable
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.eventGameGroupHeaders(repository: GameGroupWriter, eventId: Long) {
    emit(SuccessState(null, 1, true))
    val dao = repository.gameGroupDao
    val query = RoomSQLiteQuery.acquire("SELECT * FROM event_game_group_header WHERE eventId = ? ORDER BY displayOrder asc", 1)
    // SQLite bind indices start at 1, so eventId fills the only placeholder, and an unknown id
    // simply matches no rows.
    query.bindLong(1, eventId)
    val dbFlow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("event_game_group_header"), GroupQueryCallable(dao, query, 0))
    // emitAll suspends for as long as the Room flow is collected, and upstream exceptions go to
    // FetchPaymentOptionsContinuation.
    emitAll(FlowBlock(NavigationItemsCollector(dbFlow, null)).catch(FetchPaymentOptionsContinuation(this, null, 1)))
}
