/*
 * Maps the rows of one prepared event query to EventModel objects, then attaches to each event its
 * first stored game, read through GameQueryCallable. The two readers chain: events first, then one
 * game query per event, and that reader in turn fills the game's selections. Column positions are
 * looked up once by name before any row is read. The cursor is closed in a finally block whether
 * mapping succeeds or throws, while the caller's statement stays acquired until finalize.
 */
package app.data.flow

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.EventDao
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.room.model.EventPosition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.Callable

/**
 * Reads event rows into a list of [EventModel]. Every caller feeds a Room flow, which runs the
 * query again on each change of event, so the query is released only when the callable is
 * collected. [kind] tells the call sites apart; all of them read whole event rows. The two
 * position columns hold Gson JSON, as the insert adapter wrote them.
 */
class EventQueryBlock(
    private val eventDao: EventDao,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<EventModel>> {

    /**
     * Builds the whole list before returning. A failure on any row, such as a NULL positions
     * column or JSON that Gson cannot parse, throws out of call and no partial list is returned.
     */
    override fun call(): List<EventModel> {
        // The cursor is owned here and closed in the finally block below, on every exit path.
        val cursor = query(eventDao.database, statement, false)
        try {
            // getColumnIndexOrThrow throws if the result lacks a column, so a query selecting
            // fewer than these 21 columns fails here, even when it has no rows.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val sportIdIndex = getColumnIndexOrThrow(cursor, "sportId")
            val regionIdIndex = getColumnIndexOrThrow(cursor, "regionId")
            val leagueIdIndex = getColumnIndexOrThrow(cursor, "leagueId")
            val stateIndex = getColumnIndexOrThrow(cursor, "state")
            val isLiveIndex = getColumnIndexOrThrow(cursor, "isLive")
            val isTopStandardIndex = getColumnIndexOrThrow(cursor, "isTopStandard")
            val setEventOrderIndex = getColumnIndexOrThrow(cursor, "setEventOrder")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val orderStandardIndex = getColumnIndexOrThrow(cursor, "orderStandard")
            val orderBySportFilterIndex = getColumnIndexOrThrow(cursor, "orderBySportFilter")
            val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
            val isOverlayVisibleIndex = getColumnIndexOrThrow(cursor, "isOverlayVisible")
            val matchTrackerAvailableIndex = getColumnIndexOrThrow(cursor, "matchTrackerAvailable")
            val visibleSelectionsIndex = getColumnIndexOrThrow(cursor, "numberOfVisibleSelections")
            val singleMarketIndex = getColumnIndexOrThrow(cursor, "singleMarket")
            val positionsIndex = getColumnIndexOrThrow(cursor, "positions")
            val configuredPositionsIndex = getColumnIndexOrThrow(cursor, "configuredPositions")
            val selectedIndexIndex = getColumnIndexOrThrow(cursor, "selectedIndex")
            val homeTeamIndex = getColumnIndexOrThrow(cursor, "homeTeam")
            val awayTeamIndex = getColumnIndexOrThrow(cursor, "awayTeam")
            // The TypeToken keeps the element type List<EventPosition> at run time, so Gson builds
            // EventPosition objects. One Gson instance and one type are shared by every row and
            // both position columns.
            val positionsType = object : TypeToken<List<EventPosition>>() {}.type
            val gson = Gson()
            // Reads one position column. A NULL column, or JSON that Gson parses to null such as
            // the literal null, ends in the IllegalStateException, because the model takes a
            // non-null list.
            fun positions(index: Int): List<EventPosition> =
                (if (cursor.isNull(index)) null else gson.fromJson<List<EventPosition>>(cursor.getString(index), positionsType))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<be.evvaria.meridianbet.core.room.model.EventPosition>', but it was NULL.")
            // Sized to the row count. An empty result gives an empty list, and the game loop below
            // then does nothing.
            val events = ArrayList<EventModel>(cursor.count)
            while (cursor.moveToNext()) {
                // Integer columns holding 0 or 1 become booleans through != 0. Only singleMarket
                // keeps NULL apart from false by mapping it to a nullable Boolean.
                events.add(
                    EventModel(
                        cursor.getLong(idIndex),
                        cursor.getLong(sportIdIndex),
                        cursor.getLong(regionIdIndex),
                        cursor.getLong(leagueIdIndex),
                        cursor.getString(stateIndex),
                        cursor.getInt(isLiveIndex) != 0,
                        cursor.getInt(isTopStandardIndex) != 0,
                        cursor.getInt(setEventOrderIndex),
                        cursor.getInt(typeIndex),
                        cursor.getInt(orderStandardIndex),
                        cursor.getInt(orderBySportFilterIndex),
                        cursor.getInt(favoriteIndex) != 0,
                        cursor.getInt(isOverlayVisibleIndex) != 0,
                        cursor.getInt(matchTrackerAvailableIndex),
                        cursor.getInt(visibleSelectionsIndex),
                        if (cursor.isNull(singleMarketIndex)) null else cursor.getInt(singleMarketIndex) != 0,
                        positions(positionsIndex),
                        positions(configuredPositionsIndex),
                        cursor.getInt(selectedIndexIndex),
                        cursor.getString(homeTeamIndex),
                        cursor.getString(awayTeamIndex)
                    )
                )
            }
            // Each event carries the first of its stored markets, the one its list row shows.
            val gameDao = eventDao.database.gameDao()
            // This runs one extra query per event. For 40 events it runs 40 game reads, each also
            // reading that game's selections, all after the event rows are mapped and before the
            // event cursor closes.
            for (event in events) {
                // ORDER BY orderNumber with LIMIT 1 picks the game with the lowest orderNumber.
                // Each iteration acquires its own query, and the GameQueryCallable built on it
                // releases that query in its own finalize.
                val game = RoomSQLiteQuery.acquire("SELECT * FROM game WHERE eventId = ? ORDER BY orderNumber LIMIT 1", 1)
                game.bindLong(1, event.id)
                // Runs the game reader synchronously on this thread and passes this block's kind
                // on. An event with no stored game gets null from firstOrNull.
                event.selectedGroup = GameQueryCallable(gameDao, game, kind).call().firstOrNull()
            }
            return events
        } finally {
            cursor.close()
        }
    }

    /**
     * The caller's statement is released only when this object is collected, because call may run
     * many times on the same statement. The per-event game queries are not released here.
     */
    protected fun finalize() {
        statement.release()
    }
}
