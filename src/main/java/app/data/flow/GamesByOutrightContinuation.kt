package app.data.flow

import app.data.flow.FlowFailureHandler as FetchPaymentOptionsContinuation
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.GameQueryCallable
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.api.dto.response.getOutrightId
import be.evvaria.meridianbet.core.usecase.model.GetGamesByOutrightValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class GamesByOutrightContinuation(private val repository: GameRepository, private val request: GetGamesByOutrightValue) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        // The outright id is bound as a string, not a Long. Rows are distinct, ordered by
        // orderNumber, and re-queried whenever the game table changes.
        val flow = CoroutinesRoom.createFlow(
            db = repository.gameDao.database,
            inTransaction = false, tableNames = arrayOf("game"),
            callable = GameQueryCallable(repository.gameDao,
                RoomSQLiteQuery.acquire("SELECT distinct * FROM game WHERE game.outrightId = ? order by game.orderNumber", 1).also { query ->
                    query.bindString(1, request.getOutrightId())
                }, 6)
        )
        // Errors from the query flow are routed to FetchPaymentOptionsContinuation, as in the
        // template game query.
        collector.emitAll(FlowBlock(GamesCollectContinuation(flow)).catch(FetchPaymentOptionsContinuation(collector, 3))) }
}
