package app.actions

import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.room.model.SportModel
import java.util.concurrent.Callable

/**
 * Reads the sport rows of [query] as [SportModel]s (their regions are kept in their own table and
 * come back empty; the order, shown and active columns that a query doesn't select, as the live
 * sports' count query doesn't, read 0 or false). With [kind] 2 the query is run again on every
 * change of the table (a Room flow), so it is not released after a read; any other kind releases
 * it after the one read.
 */
class SportQueryCallable(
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
            val liveOrderIndex = cursor.getColumnIndex("liveOrderIndex")
            val standardOrderIndex = cursor.getColumnIndex("standardOrderIndex")
            val showStandardSport = cursor.getColumnIndex("showStandardSport")
            val standardActive = cursor.getColumnIndex("standardActive")
            val liveActive = cursor.getColumnIndex("liveActive")
            fun optional(column: Int) = if (column < 0) 0 else cursor.getInt(column)
            val onlyOutrightLive = cursor.getColumnIndexOrThrow("onlyOutrightLive")
            val onlyOutrightStandard = cursor.getColumnIndexOrThrow("onlyOutrightStandard")
            val totalEventCount = cursor.getColumnIndexOrThrow("totalEventCount")
            val sports = ArrayList<SportModel>(cursor.count)
            while (cursor.moveToNext()) {
                sports.add(
                    SportModel(
                        cursor.getLong(id),
                        cursor.getString(name),
                        cursor.getInt(eventCount),
                        optional(liveOrderIndex),
                        optional(standardOrderIndex),
                        optional(showStandardSport) != 0,
                        emptyList(),
                        optional(standardActive) != 0,
                        optional(liveActive) != 0,
                        cursor.getInt(onlyOutrightLive) != 0,
                        cursor.getInt(onlyOutrightStandard) != 0,
                        cursor.getInt(totalEventCount)
                    )
                )
            }
            return sports
        } finally {
            cursor.close()
            if (kind != 2) query.release()
        }
    }
}
