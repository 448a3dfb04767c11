package app.actions

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import be.evvaria.meridianbet.core.room.model.CasinoGameModel
import java.util.concurrent.Callable

/**
 * The casino_games rows that [statement] selects, as the Room flows of the stored games read them
 * on each change of the table (kind 1 the favourite games); the query stays acquired for the
 * flow's next run. A NULL flag column stays null.
 */
class CasinoGamesCallable(
    private val dao: CasinoGamesDao,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<CasinoGameModel>> {

    override fun call(): List<CasinoGameModel> {
        val cursor = query(dao.database, statement, false)
        try {
            val flag = { name: String ->
                val index = getColumnIndexOrThrow(cursor, name)
                if (cursor.isNull(index)) null else cursor.getInt(index) != 0
            }
            val number = { name: String ->
                val index = getColumnIndexOrThrow(cursor, name)
                if (cursor.isNull(index)) null else cursor.getInt(index)
            }
            val games = ArrayList<CasinoGameModel>(cursor.count)
            while (cursor.moveToNext()) {
                games.add(
                    CasinoGameModel(
                        cursor.getInt(getColumnIndexOrThrow(cursor, "id")), number("sectionId"), number("displayOrder"),
                        flag("favourite"), flag("isIncludedInPromotion"), flag("isRecentlyPlayed")
                    )
                )
            }
            return games
        } finally {
            cursor.close()
        }
    }
}
