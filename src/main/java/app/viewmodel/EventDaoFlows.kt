package app.viewmodel

import androidx.room.util.query as runQuery
import java.util.concurrent.Callable

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.EventDao
import app.data.flow.EventQueryBlock
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/*
 * The event flows the live sports view model's liveData blocks read straight from the event DAO.
 */

/** A loading state, then the boosts of the event [eventId] as their table changes. */
fun EventDao.getBraraTroSingleEventFlow(eventId: Long): Flow<Any?> = FlowBlock {
    emit(SuccessState(null, true))
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM bet_boost_single_event where eventId = ? ORDER BY boosterTypeInt ASC, startTime ASC, eventId ASC", 1
    )
    query.bindLong(1, eventId)
    // Each boost row as its columns' values (the table has no entity of its own).
    val boosts = CoroutinesRoom.createFlow(database, false, arrayOf("bet_boost_single_event"), Callable<List<Map<String, Long>>> {
        runQuery(database, query, false).use { cursor ->
            List(cursor.count) { cursor.moveToNext(); cursor.columnNames.associateWith { cursor.getLong(cursor.getColumnIndexOrThrow(it)) } }
        }
    })
    emitAll(boosts.map { SuccessState(it) })
}

/** The live events, again on each change of the event table. */
fun EventDao.getStateFlow(): Flow<Any?> =
    CoroutinesRoom.createFlow(
        database, false, arrayOf("event"),
        EventQueryBlock(this, RoomSQLiteQuery.acquire("SELECT * FROM event where isLive = 1 ORDER BY orderBySportFilter", 0), 0)
    )
