package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.usecase.model.GetPaymentPhoneNumbersValue

/**
 * Fetches the payment phone numbers and posts the raw result on [PaymentViewModel.phoneNumbersLiveData].
 */
class PaymentPhoneNumbersJob(
    private val owner: PaymentViewModel,
    private val clientId: String,
    private val balance: String,
) {
    /**
     * Nothing is checked or changed here; the fetch result is posted exactly as returned.
     */
    suspend fun run() {
        Clock.post(
            owner.logoutRepository.fetchPhoneNumbers(GetPaymentPhoneNumbersValue(clientId, balance)),
            owner.phoneNumbersLiveData,
        )
    }
}
