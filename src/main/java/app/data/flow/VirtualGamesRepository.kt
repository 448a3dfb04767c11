package app.data.flow

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.actions.CacheDaoHolder
import app.network2.VirtualGamesRemoteCalls
import java.util.concurrent.Callable
import model.RacingSelectionState
import model.VirtualGameSelection
import model.VirtualGameSync

/**
 * Holds the DAO holder, the picks of the racing games' forecast and tricast grids, and the
 * numbers picked in a number game.
 */
class VirtualGamesRepository(
    private val virtualGamesDao: CacheDaoHolder,
    /** The virtual games' calls to the server. */
    val remote: VirtualGamesRemoteCalls,
) {
    /** Another name callers give [remote]. */
    val remoteDataSource: VirtualGamesRemoteCalls get() = remote

    val selectionState = RacingSelectionState()

    val selection = VirtualGameSelection()

    /** How far the virtual games' events and results have been loaded. */
    val gameSync = VirtualGameSync()

    /** The same as [getUpcomingEventIds]: the next [number] events of the game [type] after [time]. */
    suspend fun getGames(type: String, number: Int, time: Long): List<Long> = getUpcomingEventIds(type, number, time)

    /**
     * The ids of the next [count] events of the virtual game type [subtype] that start after
     * [now] (ms), soonest first.
     */
    suspend fun getUpcomingEventIds(subtype: String, count: Int, now: Long): List<Long> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT id FROM virtual_event WHERE subtype = ? AND startTime > ? ORDER BY startTime LIMIT ?", 3
        )
        statement.bindString(1, subtype)
        statement.bindLong(2, now)
        statement.bindLong(3, count.toLong())
        val database = virtualGamesDao.database
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                val ids = ArrayList<Long>()
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(0))
                }
                ids
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }
}
