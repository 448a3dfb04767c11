package app.data.local

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.GameQueryCallable
import app.data.flow.GameRepository
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * The other games of a Keno round: the stored games of [eventId] whose template is not one of
 * [nonOtherTemplateIds], in their order, again on each change of the game table. [completion] is
 * the slot the compiled block carries (KenoOtherGamesLiveData hands it null); it is not read.
 */
class KenoOtherGamesQuery(
    private val repository: GameRepository,
    private val eventId: Long,
    private val nonOtherTemplateIds: List<Long>,
    private val completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val placeholders = nonOtherTemplateIds.joinToString(", ") { "?" }
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM game WHERE eventId = ? AND templateId NOT IN ($placeholders) ORDER BY orderNumber",
            nonOtherTemplateIds.size + 1
        )
        statement.bindLong(1, eventId)
        nonOtherTemplateIds.forEachIndexed { index, id -> statement.bindLong(index + 2, id) }
        val games = CoroutinesRoom.createFlow(repository.gameDao.database, false, arrayOf("game"),
            GameQueryCallable(repository.gameDao, statement, 19))
        collector.emitAll(games.map { SuccessState(it) })
    }
}
