/*
 * Turns each list of payment methods received from upstream into one SuccessState for a downstream
 * collector.
 */
package app.data.flow

import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.FlowCollector

// Both modes emit the same result.
class PaymentMethodsCollector(private val downstream: FlowCollector<Any?>, private val paymentMethod: GetPaymentsMethodValue, val mode: Int) : FlowCollector<List<PaymentMethod?>> {
    override suspend fun emit(collector: List<PaymentMethod?>) {
        // The incoming list and paymentMethod.listOfId go to c_2.x, and its return value is what
        // gets wrapped and emitted.
        val processed = c_2.x(collector, paymentMethod.listOfId)
        downstream.emit(
            SuccessState(processed, 2, false)
        ) }
}
