/*
 * Confirms a Monri payment through the payment view model's pinRepository and posts the outcome
 * into paymentProvidersState for observers.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.MonriConfirmPaymentValue

class ConfirmPaymentCoroutine (private val owner: PaymentViewModel, private val confirmPaymentValue: MonriConfirmPaymentValue) {

    suspend operator fun invoke() {

        owner.pinRepository.confirmMonriPayment(confirmPaymentValue).postResult(owner.paymentProvidersState)
    }
}
