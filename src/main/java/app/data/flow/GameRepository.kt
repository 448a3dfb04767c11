package app.data.flow

import be.evvaria.meridianbet.core.room.model.GameModel as Game
import android.util.Log
import androidx.room.CoroutinesRoom
import app.actions.GameDao
import app.data.flow.BannerInsertAction
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.usecase.model.GetGamesByOutrightValue
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomSQLiteQuery
import app.viewmodel.SearchModel

class GameRepository(
    val gameDao: GameDao
) {
    suspend fun saveGames(list: List<Game>) {
        try {
            CoroutinesRoom.execute(gameDao.database, true, BannerInsertAction(28, gameDao, list))
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    /** The games of the value's outright, in their order, again on each change of the game table. */
    fun getGamesByOutright(value: GetGamesByOutrightValue): Flow<Any?> =
        FlowBlock(GamesByOutrightContinuation(this, value))

    /** The stored games whose name holds the model's query (every game without one), in their order. */
    fun getGamesFromDBWithQuery(model: SearchModel): Flow<List<Game>> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM game WHERE ? IS NULL OR LOWER(gameName) LIKE '%' || LOWER(?) || '%' order by orderNumber", 2
        )
        val query = model.query
        if (query == null) {
            statement.bindNull(1)
            statement.bindNull(2)
        } else {
            statement.bindString(1, query)
            statement.bindString(2, query)
        }
        return CoroutinesRoom.createFlow(gameDao.database, false, arrayOf("game"), GameQueryCallable(gameDao, statement, 0))
    }
}
