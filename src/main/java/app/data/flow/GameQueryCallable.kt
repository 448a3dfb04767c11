package app.data.flow

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.actions.GameDao
import be.evvaria.meridianbet.core.room.model.GameModel
import java.util.concurrent.Callable

/**
 * Reads game rows into a list of [GameModel], each with its selections. Every caller feeds a Room flow, which runs the query
 * again on each change of game, so the query is released only when the callable is collected.
 * [kind] tells the call sites apart; all of them read whole game rows.
 */
class GameQueryCallable(
    private val gameDao: GameDao,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<GameModel>> {

    override fun call(): List<GameModel> {
        val cursor = query(gameDao.database, statement, false)
        try {
            val gameIdIndex = getColumnIndexOrThrow(cursor, "gameId")
            val eventIdIndex = getColumnIndexOrThrow(cursor, "eventId")
            val templateIdIndex = getColumnIndexOrThrow(cursor, "templateId")
            val gameNameIndex = getColumnIndexOrThrow(cursor, "gameName")
            val searchTagIndex = getColumnIndexOrThrow(cursor, "gameSelectionSearchTag")
            val outrightIdIndex = getColumnIndexOrThrow(cursor, "outrightId")
            val orderNumberIndex = getColumnIndexOrThrow(cursor, "orderNumber")
            val hasOverUnderHandicapIndex = getColumnIndexOrThrow(cursor, "hasOverUnderHandicap")
            val overUnderHandicapValueIndex = getColumnIndexOrThrow(cursor, "overUnderHandicapValue")
            val games = ArrayList<GameModel>(cursor.count)
            while (cursor.moveToNext()) {
                games.add(
                    GameModel(
                        cursor.getLong(gameIdIndex),
                        cursor.getLong(eventIdIndex),
                        cursor.getLong(templateIdIndex),
                        cursor.getString(gameNameIndex),
                        if (cursor.isNull(searchTagIndex)) null else cursor.getString(searchTagIndex),
                        if (cursor.isNull(outrightIdIndex)) null else cursor.getString(outrightIdIndex),
                        cursor.getInt(orderNumberIndex),
                        cursor.getInt(hasOverUnderHandicapIndex) != 0,
                        if (cursor.isNull(overUnderHandicapValueIndex)) null else cursor.getDouble(overUnderHandicapValueIndex)
                    )
                )
            }
            // Each game carries its stored selections, in their order.
            for (game in games) {
                val selections = RoomSQLiteQuery.acquire("SELECT * FROM selection WHERE gameId = ? ORDER BY displayOrder", 1)
                selections.bindLong(1, game.gameId)
                game.selections = selectionRows(gameDao.database.selectionDao(), selections)
            }
            return games
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
