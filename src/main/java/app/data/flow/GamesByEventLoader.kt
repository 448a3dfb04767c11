package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.GameQueryCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.room.model.GameModel as Game
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class GamesByEventLoader(
	private val repository: GameRepository,
	private val eventId: Long,
	// Only games of these templates are passed on; an empty list passes every game of the event.
	private val templateIds: List<Long> = emptyList(),
) : suspend (FlowCollector<Any?>) -> Unit {
	
	override suspend operator fun invoke(collector: FlowCollector<Any?>) {
		// Loading is emitted once, ahead of any rows.
		collector.emit(RequestState.Loading)
		
		val gameDao = repository.gameDao
		// Every game for eventId, with no limit and no guaranteed order.
		val _statement = RoomSQLiteQuery.acquire("SELECT * FROM game where eventId = ?", 1)
		_statement.bindLong(1, eventId)
		// The selections are read with the games, so their table is watched too.
		val _tableNames = arrayOf("game", "selection")
		
		val flow = CoroutinesRoom.createFlow(
			gameDao.database, false, _tableNames, GameQueryCallable(
				gameDao, _statement,
				2
			)
		)
		
		collector.emitAll(
			flow = flow<List<Game?>> { GameFlowCollector(flow = flow)(this) }
				.map { games -> SuccessState(if (templateIds.isEmpty()) games else games.filter { it?.templateId in templateIds }) }
		)
	}
}
