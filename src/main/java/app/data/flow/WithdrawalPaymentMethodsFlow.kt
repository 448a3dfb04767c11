/*
 * Streams the stored withdrawal payment methods, lowest positionIndex first, after a first
 * SuccessState with no data. Room reads them again whenever the payment_methods table changes.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.PaymentMethodQueryCallable
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun withdrawalPaymentMethodsFlow(
    paymentMethodRepository: PaymentMethodRepository,
    getPaymentsMethodValue: GetPaymentsMethodValue
): Flow<Any?> = flow {
    emit(SuccessState(null, 1, true))

    val paymentMethodDao = paymentMethodRepository.paymentMethodDao
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM payment_methods where withdrawal = 1 order by positionIndex asc ",
        0
    )
    val tables = arrayOf("payment_methods")
    val paymentMethods = CoroutinesRoom.createFlow(
        paymentMethodDao.database,
        false,
        tables,
        PaymentMethodQueryCallable(paymentMethodDao, query, 1)
    )
    val mapped = flow<Any?> {
        paymentMethods.collect {
            // Each list is passed to the invoke operator of the given GetPaymentsMethodValue, and
            // its result is what the flow emits.
            emit(getPaymentsMethodValue(it))
        }
    }
    // The catch handler sees only failures from the query and from that mapping.
    emitAll(mapped.catch(CollectorSuspendAction(this, null, 19)))
}
