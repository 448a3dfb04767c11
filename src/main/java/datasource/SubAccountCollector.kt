/*
 * Acts as the suspend body of a flow builder, writing into the collector it is handed. Room's
 * createFlow reruns the Callable whenever account_navigation_item is invalidated. Each resulting
 * list is wrapped in a SuccessState before it reaches the collector.
 */
package datasource

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.CasinoDaoHolder
import be.evvaria.meridianbet.core.room.model.AccountNavigationItemModel
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/**
 * The stored account navigation items (account_navigation_item, in menu order) as a flow block:
 * the loading state first, then the items as a success, again after each change of the table.
 */
class SubAccountCollector(
    private val navigationDao: CasinoDaoHolder,
    continuation: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Sent before the Room flow is built, so it reaches the collector ahead of any query
        // result.
        collector.emit(SuccessState(null, true))
        // The query is acquired once and reused by every rerun of the Callable; 0 means it has no
        // bound arguments.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM account_navigation_item order by orderItem", 0)
        val items = CoroutinesRoom.createFlow(navigationDao.database, false, arrayOf("account_navigation_item"), Callable {
            val cursor: Cursor = navigationDao.database.query(query)
            try {
                val orderIndex = cursor.getColumnIndexOrThrow("orderItem")
                val urlIndex = cursor.getColumnIndexOrThrow("internalUrl")
                // The list is sized to the row count. An empty table gives an empty list, which is
                // still emitted as a success.
                val list = ArrayList<AccountNavigationItemModel>(cursor.count)
                while (cursor.moveToNext()) {
                    // internalUrl is checked with isNull, so a NULL column becomes a null field.
                    list.add(AccountNavigationItemModel(cursor.getInt(orderIndex), if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)))
                }
                list
            } finally {
                // Closing in finally keeps the cursor from leaking when getColumnIndexOrThrow
                // throws for a missing column.
                cursor.close()
            }
        })
        collector.emitAll(items.map { SuccessState(it) })
    }
}
