/*
 * Streams the home casino categories, ordered by displayOrder, from Room to a collector. It first
 * emits a Result with null data. It then emits the results of a Room flow that re-runs the query
 * whenever home_casino_category changes, mapped by CategoryListCollector.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import dao.CategoriesCallable
import app.flow.FlowBlock as BlockFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState as Result

class CategoryListFlow(private val repository: HomeCasinoRepository) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        collector.emit(Result(null, 1, true))

        val dao = repository.categoriesDao

        val rawQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM home_casino_category ORDER BY displayOrder", 0)

        val response = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("home_casino_category"),
            CategoriesCallable(0, dao, rawQuery)
        )

        val flow = BlockFlow { CategoryListCollector(response).invoke(this) }

        // The catch only sees exceptions from the Room query and the mapping step and hands them
        // to FlowFailureHandler; failures thrown by the downstream collector are not caught here.
        collector.emitAll(flow.catch(FlowFailureHandler(collector, null, 8)))
    }
}
