package app.data.flow

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.actions.CacheDaoHolder
import app.actions.MultiEntityInsertAdapter
import app.actions.RowInsertionAdapter
import be.evvaria.meridianbet.core.modelui.KenoBallUI
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import java.util.LinkedList
import app.network2.VirtualGamesRemoteCalls
import java.util.concurrent.Callable
import model.RacingSelectionState
import model.VirtualGameSelection
import model.VirtualGameSync
import be.evvaria.meridianbet.core.api.dto.response.VirtualEventResponse as VirtualEventResponseRow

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

    /** The number picker's balls, built once by KenoBallsLoader. */
    val resultList = ArrayList<KenoBallUI>()

    /** The picked balls, oldest first: the one that goes when a pick passes the limit. */
    val luckySixList = LinkedList<KenoBallUI>()

    /** Other names the number game's blocks give this repository (the ball store) and its balls. */
    val kenoData: VirtualGamesRepository get() = this
    val store: VirtualGamesRepository get() = this
    val state: VirtualGamesRepository get() = this
    val virtualEventDao: VirtualGamesRepository get() = this
    val balls: ArrayList<KenoBallUI> get() = resultList
    val ticketRepository: VirtualGamesRepository get() = this
    val gameSyncWriter: VirtualGamesRepository get() = this
    val selectedBalls: LinkedList<KenoBallUI> get() = luckySixList

    /**
     * Fetches the number game's next rounds and stores them (virtual_event) in place of the stored
     * ones of their subtypes, with their games (game rows), where the ticket's picks find them;
     * answers the fetch's failure, or success.
     */
    suspend fun fetchFirst(): Result<*> {
        val result = remote.getVirtualEvents()
        val rounds = (result as? SuccessState<*>)?.data as? List<*> ?: return result
        val events = rounds.map { (it as VirtualEventResponseRow).toModel() }
        val games = rounds.flatMap { (it as VirtualEventResponseRow).games.orEmpty() }
        val eventDao = virtualGamesDao.database.featureDaoHolder()
        CoroutinesRoom.execute(virtualGamesDao.database, true, Callable {
            // A fetched subtype's stored rounds go first: those the server no longer lists have
            // started by its clock.
            for (subtype in events.map { it.subtype }.distinct()) {
                val statement = eventDao.deleteStatement.acquire()
                statement.bindString(1, subtype)
                try { statement.executeUpdateDelete() } finally { eventDao.deleteStatement.release(statement) }
            }
            MultiEntityInsertAdapter(virtualGamesDao.database, 22).insert(events)
            RowInsertionAdapter(virtualGamesDao, virtualGamesDao.database, 18).insert(games)
        })
        return SuccessState(Unit)
    }

    /** The id of the first round of [subtype] that starts after [now], or null. */
    suspend fun getFirstEventId(now: Long, subtype: String): Long? = getUpcomingEventIds(subtype, 1, now).firstOrNull()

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

    /** Stores fetched Lucky Six rounds (lucky_six_results), in place of rows with the same ids. */
    suspend fun saveLuckySixResults(results: List<*>) {
        val dao = virtualGamesDao.database.casinoNavigationCacheDao()
        CoroutinesRoom.execute(dao.database, true, app.actions.DaoCallable(12, dao, results))
    }

    /** The stored Lucky Six rounds, newest first (a loading state first), again on each write. */
    fun luckySixResults(): kotlinx.coroutines.flow.Flow<Any?> =
        kotlinx.coroutines.flow.flow { LuckySixResultsLoader(virtualGamesDao.database.casinoNavigationCacheDao())(this) }
}
