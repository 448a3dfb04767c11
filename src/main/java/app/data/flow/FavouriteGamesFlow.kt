/*
 * Builds a cold flow that emits a loading state and then the favourite casino games, which Room
 * queries again on every change to casino_games. Each result passes through FlowForwarder, and a
 * query or forwarding exception is handed to FlowFailureHandler with the emitting collector.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.CasinoGamesCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState as Loading
import app.data.flow.FlowFailureHandler as FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FavouriteGamesFlow(
    val database: CasinoRepository,
    val limit: Int
) {
    // Emits a loading state first, then the favourite games as the table changes.
    operator fun invoke(): Flow<Any?> = flow {
        emit(Loading(null, 1, true))

        val gamesDao = database.gamesDao
        // There is no ORDER BY, so SQLite decides which favourites fit inside the limit.
        val query = RoomSQLiteQuery.acquire("select * from casino_games where favourite = 1  LIMIT ?", 1)
        // In SQLite a negative limit means there is no upper bound.
        query.bindLong(1, limit.toLong())
        val games = CoroutinesRoom.createFlow(
            gamesDao.database,
            false,
            arrayOf("casino_games"),
            CasinoGamesCallable(gamesDao, query, 1)
        )

        emitAll(
            flow(FlowForwarder(games)::invoke).catch(FlowAction(this, null, 5))
        )
    }
}
