/*
 * Searches one event's stored games by text. After a first SuccessState with no data, it emits
 * SuccessState lists of games whose name or selection search tag contains the query, ignoring
 * case, in orderNumber order. It searches again each time the game table changes.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.GameQueryCallable
import be.evvaria.meridianbet.core.room.model.GameModel
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun gameSearchFlow(
    gameRepository: GameRepository,
    eventId: Long,
    searchQuery: String
): Flow<Any?> {
    return flow {
        emit(SuccessState(null, 1, true))
        val gameDao = gameRepository.gameDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT distinct * FROM game WHERE game.eventId = ? AND (LOWER(gameName) LIKE '%' || LOWER(?) || '%' OR LOWER(gameSelectionSearchTag) LIKE '%' || LOWER(?) || '%') order by game.orderNumber",
            3
        )
        query.bindLong(1, eventId)
        // The same text fills both LIKE slots, so "ace" matches a gameName "Race" or a tag "ACE".
        query.bindString(2, searchQuery)
        query.bindString(3, searchQuery)
        val tables = arrayOf("game")
        val games = CoroutinesRoom.createFlow(
            gameDao.database,
            false,
            tables,
            GameQueryCallable(gameDao, query, 5)
        )
        val mapped = flow<Any?> {
            games.collect {
                emit(convertTODData(it, searchQuery))
            }
        }
        // Errors from the query or the mapping go to the catch handler, while the first emit stays
        // outside it.
        emitAll(mapped.catch(CollectorSuspendAction(this, null, 7)))
    }
}

/** The error step of the search's flow, under the name it is called by. */
typealias CollectorSuspendAction = FlowFailureHandler

/** The games found for [searchQuery], already matched by the query, as the search screen shows them. */
fun convertTODData(games: List<GameModel>, searchQuery: String): Any? = SuccessState(games)
