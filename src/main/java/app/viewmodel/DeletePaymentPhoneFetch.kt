/*
 * Runs as a suspend block: it wraps the user id, phone number and country code into one request,
 * awaits loginRepository's delete call, then hands the result to Clock.postResult together with
 * the view model's allSecureState.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.DeletePaymentPhoneNumbersValue
import kotlinx.coroutines.CoroutineScope
import app.util.Clock

/**
 * Deletes payment phone numbers and posts the result to the view model's live data.
 */
class DeletePaymentPhoneFetch(
    private val viewModel: PaymentViewModel,
    private val userId: String,
    private val phoneNumber: String,
    private val countryCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val localLiveData = viewModel.allSecureState
        val value = DeletePaymentPhoneNumbersValue(userId, phoneNumber, countryCode)
        val result = viewModel.loginRepository.deletePaymentPhoneNumbers(value)
        Clock.postResult(result, localLiveData)
    }
}
