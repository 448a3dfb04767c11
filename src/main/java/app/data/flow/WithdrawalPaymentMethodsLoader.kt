package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.PaymentMethodQueryCallable
import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * The block of the withdraw screen's payment-methods flow: a loading state, then the stored
 * withdrawal methods (in positionIndex order) each time payment_methods changes; a failure of
 * the query emits the loaders' error result (FlowFailureHandler). [continuation] is unused.
 */
class WithdrawalPaymentMethodsFlow(
    private val repository: PaymentMethodRepository,
    private val value: GetPaymentsMethodValue,
    continuation: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        emitPaymentMethods(
            collector, repository, value,
            "SELECT * FROM payment_methods where withdrawal = 1 order by positionIndex asc ", 1, 19
        )
    }
}

/**
 * Emits a loading state, then SuccessState of the payment_methods rows [sql] selects ([mode] of
 * PaymentMethodQueryCallable: 0 deposit, 1 withdrawal list) on every change of the table.
 */
internal suspend fun emitPaymentMethods(
    collector: FlowCollector<Any?>,
    repository: PaymentMethodRepository,
    value: GetPaymentsMethodValue,
    sql: String,
    mode: Int,
    id: Int
) {
    collector.emit(SuccessState(null, 1, true))
    val dao = repository.paymentMethodDao
    val query = RoomSQLiteQuery.acquire(sql, 0)
    val rows = CoroutinesRoom.createFlow(
        dao.database,
        false,
        arrayOf("payment_methods"),
        PaymentMethodQueryCallable(dao, query, mode)
    )
    collector.emitAll(
        rows.map<Any?, Any?> { SuccessState((it as? List<*>)?.filterIsInstance<PaymentMethod>() ?: emptyList(), 2, false) }
            .catch(FlowFailureHandler(collector, id))
    )
}
