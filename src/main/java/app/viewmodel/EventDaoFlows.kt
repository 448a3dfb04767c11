package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.EventDao
import app.data.flow.BraraTroSingleEventFlow
import app.data.flow.EventQueryBlock
import app.data.flow.EventRepository
import kotlinx.coroutines.flow.Flow

/*
 * The event flows the live sports view model's liveData blocks read straight from the event DAO.
 */

/** A loading state, then the boosts of the event [eventId] as their table changes. */
fun EventDao.getBraraTroSingleEventFlow(eventId: Long): Flow<Any?> =
    BraraTroSingleEventFlow(EventRepository(this, null), eventId)()

/** The live events, again on each change of the event table. */
fun EventDao.getStateFlow(): Flow<Any?> =
    CoroutinesRoom.createFlow(
        database, false, arrayOf("event"),
        EventQueryBlock(this, RoomSQLiteQuery.acquire("SELECT * FROM event where isLive = 1 ORDER BY orderBySportFilter", 0), 0)
    )
