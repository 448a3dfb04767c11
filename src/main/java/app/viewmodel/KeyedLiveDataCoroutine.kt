/*
 * Exposes one payment method, looked up by key from the local data source, as a LiveData that
 * follows the stored data as it changes.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock
import kotlinx.coroutines.flow.flowOn
import payment.PaymentMethodBlock

class KeyedLiveDataCoroutine(
    private val owner: PaymentViewModel,
    private val key: String,
) {
    suspend operator fun invoke(emitScope: LiveDataScope<Any?>) {
        val dataSource =
            owner.dispatcherHolder.paymentMethodRepository.paymentMethodLocalDataSource

        // The flow is built around the payment id and shifted onto the data source's own
        // dispatcher, so the reads run there and not on the collector's context.
        val flow = FlowBlock(
            PaymentMethodBlock(
                paymentMethodLocalDataSource = dataSource,
                paymentId = key
            )
        ).flowOn(dataSource.dispatcher)

        val data: LiveData<Any?> = MappedFlow(flow, 19)
            .asLiveData()

        // The LiveData scope then follows this source, and a later emitSource call on the same
        // scope replaces it.
        emitScope.emitSource(data)
    }
}
