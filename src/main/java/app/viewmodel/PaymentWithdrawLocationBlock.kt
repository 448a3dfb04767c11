package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.PaymentWithdrawLocationValue

/**
 * Coroutine body that fetches the payment withdraw location and posts the result
 * to the owner's error state.
 */
class PaymentWithdrawLocationBlock(
    private val owner: PaymentViewModel,
    private val location: String,
    private val type: Int
) {
    suspend fun invoke() {
        val result = owner.tokenRepository.fetchPaymentWithdrawLocation(PaymentWithdrawLocationValue(location, type))
        // The result is posted to errorState, the only state this block writes.
        postResource(result, owner.errorState)
    }
}
