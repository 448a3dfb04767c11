/*
 * Emits an initial SuccessState with no data and then streams the default navigation tabs from
 * Room. The query reruns each time navigation_item changes. NavigationTabsCollector forwards each
 * result, and a FlowEmitter catch stage handles any failure that reaches it.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.NavigationItemQuery
import app.flow.FlowBlock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState

class NavigationTabsLoader(private val repository: NavigationRepository) {
    suspend fun loadInto(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.navigationDao
        // Only rows flagged as tabs that have an index of -1 match; index is in backticks because
        // it is an SQL keyword.
        val sql = "SELECT * FROM navigation_item where isTab = 1 and `index` = -1 "
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        val source = CoroutinesRoom.createFlow(
            dao.database, false, arrayOf("navigation_item"),
            NavigationItemQuery(dao, statement, 1),
        )
        val block = FlowBlock { NavigationTabsCollector(source).collectInto(this) }
        // emitAll suspends here for as long as the table is observed.
        collector.emitAll(block.catch(FlowEmitter(collector, null, 12)))
    }
}
