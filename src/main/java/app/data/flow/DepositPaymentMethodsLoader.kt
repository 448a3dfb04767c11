/*
 * Streams deposit-enabled payment methods in ascending positionIndex order, and Room re-queries
 * whenever payment_methods changes. invoke emits a loading value first, then forwards the results
 * through DepositPaymentMethodsCollector, which also receives the GetPaymentsMethodValue given at
 * construction. Failures raised before that collector go to FlowFailureHandler.
 */
package app.data.flow

import app.data.flow.FlowFailureHandler as CollectorCatchLambda
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.PaymentMethodQueryCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.flow.FlowBlock as LambdaFlow
import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class DepositPaymentMethodsLoader(
    private val repository: PaymentMethodRepository,
    private val paymentMethodValue: GetPaymentsMethodValue
) {
    // Emits a loading state first, then the observed deposit payment methods.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.paymentMethodDao
        // The query has no placeholders, so its argument count is 0 and nothing is bound.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM payment_methods where deposit = 1 order by positionIndex asc",
            0
        )
        val flow = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("payment_methods"),
            PaymentMethodQueryCallable(dao, query, 0)
        )
        collector.emitAll(
            LambdaFlow(DepositPaymentMethodsCollector(flow, paymentMethodValue))
                .catch(CollectorCatchLambda(collector, 15))
        )
    }
}
