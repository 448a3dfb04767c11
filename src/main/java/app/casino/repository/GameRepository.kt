package app.casino.repository

import be.evvaria.meridianbet.core.room.model.GameModel as Game
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.data.flow.BetBuilderStateHolder
import app.data.flow.GameRepository as GameLocalDataSource
import betbuilder.BetBuilderRemoteDataSource

class GameRepository constructor(val gameLocalDataSource: GameLocalDataSource,
                                 private val betBuilderRemoteDataSource: BetBuilderRemoteDataSource?,
                                 private val betBuilderLocalDataSource: BetBuilderStateHolder) {

    /** Another name callers give [gameLocalDataSource]. */
    val localDataSource: GameLocalDataSource get() = gameLocalDataSource

    val gamesDataSource: GameLocalDataSource get() = gameLocalDataSource

    /** The name the Keno other games' block gives [gameLocalDataSource]. */
    val kenoLocalSource: GameLocalDataSource get() = gameLocalDataSource

    /** The remote source the repository was built with (the favourite game templates' calls). */
    val remoteDataSource: BetBuilderRemoteDataSource get() = betBuilderRemoteDataSource!!

    /** The bet builder's state (its picked selections and their total price). */
    val betBuilder: BetBuilderStateHolder get() = betBuilderLocalDataSource

    /** Another name callers give [betBuilder]. */
    val localStore: BetBuilderStateHolder get() = betBuilderLocalDataSource

    fun getGameIds(templateId: Int, eventId: Long): ArrayList<Long> {
        val gameDao = gameLocalDataSource.gameDao
        // Placeholders are 1-based and follow SQL order: eventId binds first, templateId second.
        val statement = RoomSQLiteQuery.acquire("SELECT gameId FROM game where eventId = ? and templateId = ?", 2)
        statement.bindLong(1, eventId)
        statement.bindLong(2, templateId.toLong())
        val database: RoomDatabase = gameDao.database
        // Blocking read: Room throws here if called inside a suspending transaction, so run it off
        // such a transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false)
        try {
            // Sized from the row count; no match yields an empty list, never null.
            val list = ArrayList<Long>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getLong(0))
            }
            return list
        } finally {
            cursor.close()
            statement.release()
        }
    }

    suspend fun saveGames(games: List<Game>) {
        gameLocalDataSource.saveGames(games)
    }

}
