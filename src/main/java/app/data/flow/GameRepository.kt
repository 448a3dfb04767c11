package app.data.flow

import be.evvaria.meridianbet.core.room.model.GameModel as Game
import android.util.Log
import androidx.room.CoroutinesRoom
import app.actions.GameDao
import app.data.flow.BannerInsertAction
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.usecase.model.GetGamesByOutrightValue
import kotlinx.coroutines.flow.Flow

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
}
