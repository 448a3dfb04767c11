/*
 * Relays a flow of game lists into another collector through an AccountEmitLambda that wraps the
 * target.
 */
package app.data.flow

import be.evvaria.meridianbet.core.room.model.GameModel as Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GameFlowCollector(private val flow: Flow<List<Game?>>) {
	
	suspend operator fun invoke(collector: FlowCollector<List<Game?>>) =
		flow.collect(AccountEmitLambda(collector = collector, 8))
}
