package app.data.flow

import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.bumptech.glide.c_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The block of the withdraw screen's payment-methods flow: the stored withdrawal methods as
 * [withdrawalPaymentMethodsFlow] emits them. [continuation] is unused.
 */
class WithdrawalPaymentMethodsFlow(
    private val repository: PaymentMethodRepository,
    private val value: GetPaymentsMethodValue,
    continuation: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(withdrawalPaymentMethodsFlow(repository, value))
    }
}

/** The deposit loader's name for [PaymentMethodsContinuation]; the Room flow it gets is untyped. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun DepositPaymentMethodsCollector(flow: Flow<*>, value: GetPaymentsMethodValue) =
    PaymentMethodsContinuation(flow as Flow<List<PaymentMethod?>>, value)

/** The withdrawal flow's step: the rows of one query run, as [PaymentMethodsCollector] emits them. */
@Suppress("UNCHECKED_CAST")
operator fun GetPaymentsMethodValue.invoke(rows: Any?): Any? =
    SuccessState(c_2.x(rows as List<PaymentMethod?>, listOfId), 2, false)
