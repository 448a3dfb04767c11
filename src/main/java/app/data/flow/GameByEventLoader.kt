package app.data.flow

import app.data.flow.FlowFailureHandler as CollectorCatchLambda
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.GameQueryCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.flow.FlowBlock as LambdaFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class GameByEventLoader(
    private val repository: GameRepository,
    private val eventId: Long
) {
    // Emits a loading state first, then the observed games of the event.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.gameDao
        // The 1 matches the single eventId placeholder, which bindLong fills at index 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM game where eventId = ?", 1)
        query.bindLong(1, eventId)
        // Re-queries whenever any row of game changes, including rows of other events.
        val flow = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("game"),
            GameQueryCallable(dao, query, 2)
        )
        // catch only sees errors from upstream, such as the query. Downstream errors still
        // propagate.
        collector.emitAll(
            LambdaFlow(GameByEventCollector(flow))
                .catch(CollectorCatchLambda(collector, 4))
        )
    }
}
