/*
 * Feeds a LiveData scope with the locally stored deposit payment methods for the view model's
 * pending items, observed on the IO dispatcher.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class PaymentMethodsSource(
    private val owner: PaymentViewModel,
) {
    /**
     * Calling the instance directly delegates to run with the same scope.
     */
    suspend operator fun invoke(scope: LiveDataScope<Any?>) = run(scope)

    suspend fun run(scope: LiveDataScope<Any?>) {
        val value = GetPaymentsMethodValue(owner.pendingItems)
        // emitSource makes the scope's LiveData follow the transformed flow, so later changes to
        // the stored methods reach observers.
        scope.emitSource(
            // 16 selects the transform applied to the flow
            FlowTransform(
                owner.getPaymentsMethodUseCase.paymentRepository.paymentMethodLocalDataSource
                    .observeDepositPaymentMethods(value)
                    .flowOn(Dispatchers.IO),
                16,
            ).asLiveData(),
        )
    }
}
