package app.actions

import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.room.model.SportModel
import java.util.concurrent.Callable

/**
 * Reads the rows of the live sports' count query (id, name, eventCount, onlyOutrightLive,
 * onlyOutrightStandard, totalEventCount) as [SportModel]s through [SportQueryCallable]; the columns
 * the query doesn't select stay 0 or false. The query is a Room flow's, run again on every change
 * of its tables, so it is read as kind 2 (not released after a read). [kind] tells the call sites
 * apart.
 */
class SportCountQueryCallable(
    val dao: LocalBetStore,
    val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<List<SportModel>> by SportQueryCallable(dao, query, 2)
