/*
 * Builds the body of a flow of casino sections over Room. It emits one loading state, then passes
 * each list that Room's observing flow produces to the collector, wrapped in a SuccessState.
 * emitAll does not return while the table is observed, so the collector stays attached until
 * collection is cancelled. The query and row mapping run inside the Callable on every table
 * change, so each emission is a freshly read list.
 */
package app.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.CasinoSectionDao
import be.evvaria.meridianbet.core.room.model.CasinoSectionModel
import be.evvaria.meridianbet.core.wrapper.SuccessState
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Emits a loading state, then the stored casino sections in their display order, again on each
 * change of the casino_sections table.
 */
class CasinoPromotionBlock(
    private val sectionsDao: CasinoSectionDao,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, true))
        // The false argument runs the query outside a transaction. The table array tells Room
        // which invalidations rerun the Callable.
        val sections = CoroutinesRoom.createFlow(sectionsDao.database, false, arrayOf("casino_sections"), Callable {
            // Acquired with zero bind arguments on every run and released in the finally below, so
            // each rerun uses its own statement.
            val statement = RoomSQLiteQuery.acquire("SELECT * from casino_sections ORDER BY displayOrder", 0)
            val cursor = query(sectionsDao.database, statement, false, null)
            try {
                val list = ArrayList<CasinoSectionModel>(cursor.count)
                while (cursor.moveToNext()) {
                    // A NULL isCasinoSearchContent becomes null; any other value becomes a
                    // boolean, for example 0 gives false and 2 gives true.
                    val searchContent = getColumnIndexOrThrow(cursor, "isCasinoSearchContent")
                    list.add(
                        CasinoSectionModel(
                            cursor.getInt(getColumnIndexOrThrow(cursor, "sectionId")),
                            cursor.getString(getColumnIndexOrThrow(cursor, "sectionName")),
                            cursor.getString(getColumnIndexOrThrow(cursor, "casinoPageSectionType")),
                            cursor.getString(getColumnIndexOrThrow(cursor, "casinoPageSectionLayoutType")),
                            cursor.getInt(getColumnIndexOrThrow(cursor, "numberOfGames")),
                            cursor.getInt(getColumnIndexOrThrow(cursor, "displayOrder")),
                            cursor.getInt(getColumnIndexOrThrow(cursor, "pageId")),
                            if (cursor.isNull(searchContent)) null else cursor.getInt(searchContent) != 0
                        )
                    )
                }
                // An empty table gives an empty list, not null, so the collector still receives a
                // SuccessState.
                list
            } finally {
                cursor.close()
                statement.release()
            }
        })
        collector.emitAll(sections.map { SuccessState(it) })
    }
}
