package app.data.flow

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.SelectionDao
import be.evvaria.meridianbet.core.room.model.SelectionModel
import java.util.concurrent.Callable

/**
 * Runs one selection query on the selection DAO's database and returns the first row as a
 * [SelectionModel], or null. The query is released after its one run.
 */
class SelectionQueryCallable(
    private val selectionDao: SelectionDao,
    private val statement: RoomSQLiteQuery
) : Callable<SelectionModel?> {

    override fun call(): SelectionModel? {
        val cursor = query(selectionDao.database, statement, false)
        try {
            if (!cursor.moveToFirst()) return null
            return cursor.toSelection()
        } finally {
            cursor.close()
            statement.release()
        }
    }
}

/** Every row of [statement] as a [SelectionModel]; the query is released after its one run. */
fun selectionRows(selectionDao: SelectionDao, statement: RoomSQLiteQuery): List<SelectionModel> {
    val cursor = query(selectionDao.database, statement, false)
    try {
        val rows = ArrayList<SelectionModel>(cursor.count)
        while (cursor.moveToNext()) rows.add(cursor.toSelection())
        return rows
    } finally {
        cursor.close()
        statement.release()
    }
}

/** The same query, every row. */
class SelectionListQueryCallable(
    private val selectionDao: SelectionDao,
    private val statement: RoomSQLiteQuery
) : Callable<List<SelectionModel>> {

    override fun call(): List<SelectionModel> = selectionRows(selectionDao, statement)
}

private fun Cursor.toSelection(): SelectionModel {
    fun long(c: Cursor, column: String): Long? =
        getColumnIndexOrThrow(c, column).let { if (c.isNull(it)) null else c.getLong(it) }
    fun double(c: Cursor, column: String): Double? =
        getColumnIndexOrThrow(c, column).let { if (c.isNull(it)) null else c.getDouble(it) }
    fun string(c: Cursor, column: String): String? =
        getColumnIndexOrThrow(c, column).let { if (c.isNull(it)) null else c.getString(it) }
    val c = this
    return SelectionModel(
        string(c, "id")!!, string(c, "name")!!, double(c, "price")!!,
        // Booleans are stored as integers; any non-zero value reads as true.
        long(c, "inTicket")!! != 0L, long(c, "displayOrder")!!.toInt(), long(c, "gameId")!!,
        long(c, "eventId")!!, long(c, "isFake")!! != 0L, long(c, "oddsChange")!!.toInt(),
        string(c, "state")!!, string(c, "eventState")!!, string(c, "gameName"),
        long(c, "gameTemplateId"), double(c, "ou"), double(c, "handicap"), long(c, "selectionId"),
        long(c, "betRadarMarketId"), string(c, "betRadarSpecifier"), string(c, "betRadarOutcomeId")
    )
}
