package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.ValidatePaymentAmountValue
import app.util.Clock

/**
 * Validates the payment amount.
 * Usage: invoke() runs inside the coroutine block.
 * Returns: Unit after posting the validation result to amountLiveData.
 */
class ValidatePaymentAmountTask(private val repository: PaymentViewModel, private val paymentCode: String, private val amount: Double, private val isDeposit: Boolean) {
    suspend operator fun invoke() {
        val liveData = repository.amountLiveData
        val value = ValidatePaymentAmountValue(paymentCode, amount, isDeposit)
        // Every outcome, success or failure, goes only to amountLiveData, so observers there must
        // handle a rejected amount.
        Clock.postResult(repository.validatePaymentAmountUseCase.execute(value), liveData)
    }
}
