/*
 * Builds the withdrawal payment methods live data as the block of a liveData builder. It wraps
 * WithdrawalPaymentMethodsFlow over the payment data source in FlowBlock on the IO dispatcher. It
 * then emits that flow, mapped by ResultMappingFlow, as the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.WithdrawalPaymentMethodsFlow
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class PaymentMethodsLiveData(private val viewModel: PaymentViewModel) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val useCase = viewModel.withdrawMethods
        // The request takes pendingItems as they stand when the block starts, not later changes.
        val value = GetPaymentsMethodValue(viewModel.pendingItems)
        val dataSource = useCase.paymentRepository.paymentDataSource
        // load the payment methods off the main thread
        val flow = FlowBlock(WithdrawalPaymentMethodsFlow(dataSource, value, null)).flowOn(Dispatchers.IO)

        scope.emitSource(ResultMappingFlow(flow, 17).asLiveData())
    }
}
