/*
 * Streams stored navigation items of type LEAGUE with a leagueId other than -1 as Result values. A
 * loading state comes first, then the current list each time the navigation_item table changes, or
 * one ErrorResult if the query fails. collect builds the Room query, wraps it in an observable
 * flow and passes it to LeagueNavigationCollector, whose emissions go straight to the caller.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.NavigationItemQuery
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LeagueNavigationItemsLambda(
    private val navigationRepository: DaoBundle
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        // Loading state before the database is queried
        collector.emit(SuccessState(null, true))
        val navigationDao = navigationRepository.navigationDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM navigation_item WHERE type = ? AND leagueId != -1 ",
            1
        )
        query.bindString(1, "LEAGUE")
        val leagueFlow = CoroutinesRoom.createFlow(
            navigationDao.database,
            false,
            arrayOf("navigation_item"),
            NavigationItemQuery(navigationDao, query, 5)
        )
        // catch only sees failures from the query flow, and the stream ends after the ErrorResult;
        // exceptions thrown by the outer collector itself pass through uncaught.
        collector.emitAll(
            flow<Any> { LeagueNavigationCollector(leagueFlow).collect(this) }
                // Errors are reported on the outer collector
                .catch { error -> collector.emit(ErrorResult(ExceptionError(error as Exception))) }
        )
    }
}
