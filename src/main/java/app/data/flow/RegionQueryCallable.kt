package app.data.flow

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.CasinoRepository
import be.evvaria.meridianbet.core.room.model.RegionModel
import java.util.concurrent.Callable

/**
 * Runs one region query on the region DAO's database. Kind 1 returns the first row as a
 * [RegionModel], or null; kinds 0 and 2 return all rows as a list. Kinds 0 and 1 release the query
 * after their one run; kind 2 feeds a Room flow, which runs it again on every change of region,
 * so its query is released only when the callable is collected.
 */
class RegionQueryCallable(
    private val regionDao: CasinoRepository,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        val cursor = query(regionDao.database, statement, false)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val sportIdIndex = getColumnIndexOrThrow(cursor, "sportId")
            val iconNameIndex = getColumnIndexOrThrow(cursor, "iconName")
            val orderNumberIndex = getColumnIndexOrThrow(cursor, "orderNumber")
            val outrightOrderIndex = getColumnIndexOrThrow(cursor, "outrightOrder")
            val isOutrightIndex = getColumnIndexOrThrow(cursor, "isOutright")
            val read = { c: Cursor ->
                RegionModel(
                    c.getLong(idIndex), c.getString(nameIndex), c.getLong(sportIdIndex),
                    c.getString(iconNameIndex), c.getInt(orderNumberIndex), c.getInt(outrightOrderIndex),
                    // Booleans are stored as integers; any non-zero value reads as true.
                    c.getInt(isOutrightIndex) != 0
                )
            }
            if (kind == 1) {
                return if (cursor.moveToFirst()) read(cursor) else null
            }
            val regions = ArrayList<RegionModel>(cursor.count)
            while (cursor.moveToNext()) {
                regions.add(read(cursor))
            }
            return regions
        } finally {
            cursor.close()
            if (kind != 2) statement.release()
        }
    }

    protected fun finalize() {
        if (kind == 2) statement.release()
    }
}
