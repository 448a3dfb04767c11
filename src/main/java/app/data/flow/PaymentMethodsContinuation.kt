/*
 * Collects a flow of payment method lists into a PaymentMethodsCollector, which wraps each list
 * for the downstream collector.
 */
package app.data.flow

import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodsContinuation(private val flow: Flow<List<PaymentMethod?>>, private val paymentMethod: GetPaymentsMethodValue) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(PaymentMethodsCollector(collector, paymentMethod, 0))
    }
}
