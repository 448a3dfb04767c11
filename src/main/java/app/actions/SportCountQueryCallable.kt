package app.actions

import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.room.model.SportModel
import java.util.concurrent.Callable

/**
 * Reads the rows of the live sports' count query (id, name, eventCount, onlyOutrightLive,
 * onlyOutrightStandard, totalEventCount) as [SportModel]s; the columns the query doesn't select
 * stay 0 or false. The query is a Room flow's, run again on every change of its tables, so it is
 * not released after a read. [kind] tells the call sites apart.
 */
class SportCountQueryCallable(
    val dao: LocalBetStore,
    val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<List<SportModel>> {

    override fun call(): List<SportModel> {
        val cursor = dao.database.query(query, null)
        try {
            val id = cursor.getColumnIndexOrThrow("id")
            val name = cursor.getColumnIndexOrThrow("name")
            val eventCount = cursor.getColumnIndexOrThrow("eventCount")
            val onlyOutrightLive = cursor.getColumnIndexOrThrow("onlyOutrightLive")
            val onlyOutrightStandard = cursor.getColumnIndexOrThrow("onlyOutrightStandard")
            val totalEventCount = cursor.getColumnIndexOrThrow("totalEventCount")
            val sports = ArrayList<SportModel>(cursor.count)
            while (cursor.moveToNext()) {
                sports.add(
                    SportModel(
                        cursor.getLong(id), cursor.getString(name), cursor.getInt(eventCount), 0, 0, false, emptyList(),
                        false, false, cursor.getInt(onlyOutrightLive) != 0, cursor.getInt(onlyOutrightStandard) != 0,
                        cursor.getInt(totalEventCount)
                    )
                )
            }
            return sports
        } finally {
            cursor.close()
        }
    }
}
