/*
 * Runs PaymentCountLoader over the local payment method data source as a flow on that source's
 * dispatcher, normalizes errors, and makes the LiveData the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.flow.FlowBlock
import app.data.flow.PaymentCountLoader
import be.evvaria.meridianbet.core.wrapper.ErrorResult

internal class ObserveRegionsSource(private val viewModel: PaymentViewModel, private val unit: Unit) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Any?>) {
        val paymentRepository = viewModel.bankRepository.paymentMethodRepository.paymentMethodLocalDataSource
        // flowOn sits before map, so only the loader moves to the data source's dispatcher; the
        // mapping runs where asLiveData collects.
        val result = FlowBlock<Any?> { PaymentCountLoader(paymentRepository)(this) }
            .flowOn(paymentRepository.dispatcher)
            .map {
                // All errors collapse to an error without a cause, so the original cause never
                // reaches the UI.
                if (it is ErrorResult) ErrorResult(null) else it
            }.asLiveData()

        liveDataScope.emitSource(result)
    }
}
