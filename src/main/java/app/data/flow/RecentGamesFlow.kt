/*
 * Streams recently played casino games, capped at limit rows, from Room to a collector. After an
 * initial Result with null data, it emits each result of a Room query that re-runs whenever
 * casino_games changes. Those results are mapped by CasinoGamesCollector, and upstream exceptions
 * are passed to FlowFailureHandler.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.CasinoGamesCallable
import app.flow.FlowBlock as BlockFlow
import app.data.flow.FlowFailureHandler as FlowErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState as Result

class RecentGamesFlow(private val repository: CasinoRepository, private val limit: Int) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        collector.emit(Result(null, 1, true))

        val dao = repository.gamesDao

        val rawQuery =
            RoomSQLiteQuery.acquire(
                "SELECT * FROM casino_games where isRecentlyPlayed = 1 LIMIT ?",
                1
            )
        // Binds limit to the single placeholder, at index 1 because SQLite counts from 1, so a
        // limit of 10 yields at most ten games.
        rawQuery.bindLong(1, limit.toLong())

        val response = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("casino_games"),
            CasinoGamesCallable(dao, rawQuery, 2)
        )

        val flow = BlockFlow { CasinoGamesCollector(response).invoke(this) }

        collector.emitAll(flow.catch(FlowErrorHandler(collector, null, 13)))
    }
}
