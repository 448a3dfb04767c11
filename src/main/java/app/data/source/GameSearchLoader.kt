package app.data.source

import app.data.flow.GameRepository
import app.data.flow.gameSearchFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the games of the event [eventId] whose name or search tag holds [query], again on each
 * change of the game table (gameSearchFlow).
 */
class GameSearchLoader(
    private val dataSource: GameRepository,
    private val eventId: Long,
    private val query: String,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(gameSearchFlow(dataSource, eventId, query))
    }
}
