/*
 * Streams navigation items with a non-empty categoryId, sorted by categoryOrder then itemOrder, as
 * Result values: a loading state first, then a fresh list each time navigation_item changes. Each
 * list is wrapped in SuccessState inline rather than through a separate collector class. A query
 * failure ends the stream with one ErrorResult on the outer collector.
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

class NavigationCategoriesCollector(
    private val navigationRepository: DaoBundle
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        // Loading state before the database is queried
        collector.emit(SuccessState(null, true))
        val navigationDao = navigationRepository.navigationDao
        // The SQL has no placeholders, so the argument count is 0 and nothing is bound before the
        // flow is built.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM navigation_item where categoryId != '' order by categoryOrder, itemOrder",
            0
        )
        val categoriesFlow = CoroutinesRoom.createFlow(
            navigationDao.database,
            false,
            arrayOf("navigation_item"),
            NavigationItemQuery(navigationDao, query, 2)
        )
        collector.emitAll(
            flow<Any> { categoriesFlow.collect { categories -> emit(SuccessState(categories)) } }
                // Errors are reported on the outer collector
                .catch { error -> collector.emit(ErrorResult(ExceptionError(error as Exception))) }
        )
    }
}
