/*
 * Emits a SuccessState with null data, then observes navigation items marked as tabs, leaving out
 * LEAGUE entries and any item with index -1. The items are sorted by index ascending and passed
 * through NavigationTabsCollector. Exceptions in that collection are emitted as an ErrorResult.
 */
package app.data.flow

import app.error.ExceptionError
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.NavigationItemQuery
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class NavigationTabsFlow(
    private val navigationRepository: NavigationRepository,
) {
    fun create() = flow {
        emit(SuccessState(null, 1, true))
        val navigationItemDao = navigationRepository.navigationDao
        // The index column is backquoted because INDEX is an SQL keyword, and no arguments are
        // bound.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM navigation_item where  `index` != -1 and type != 'LEAGUE' and isTab = 1  order by `index`  asc ",
            0
        )
        // Reruns the query on each navigation_item change.
        val items = CoroutinesRoom.createFlow(
            navigationItemDao.database,
            false,
            arrayOf("navigation_item"),
            NavigationItemQuery(navigationItemDao, query, 0)
        )
        emitAll(
            flow {
                NavigationTabsCollector(items).collectInto(this)
            }.catch {
                // errors go to the outer collector
                this@flow.emit(ErrorResult(ExceptionError(it as Exception)))
            }
        )
    }
}
