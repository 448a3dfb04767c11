/*
 * Streams every row of payment_count, unfiltered, after a loading value. Room re-runs the query
 * whenever payment_count changes, and PaymentCountCollector relays each result. Failures raised
 * before that collector are passed to FlowFailureHandler.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as CollectorCatchLambda
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.PaymentMethodQueryCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.flow.FlowBlock as LambdaFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class PaymentCountLoader(private val repository: PaymentMethodRepository) {
    // Emits a loading state first, then the observed payment count.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.paymentMethodDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM payment_count", 0)
        // The query reads payment_count but goes through the payment method DAO, so the callable
        // gets that DAO and its database.
        val flow = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("payment_count"),
            PaymentMethodQueryCallable(dao, query, 5)
        )
        collector.emitAll(
            LambdaFlow(PaymentCountCollector(flow))
                .catch(CollectorCatchLambda(collector, 16))
        )
    }
}
