/*
 * Builds an SMS activation request from the code and phone, with null as its third argument, and
 * sends it through the auth repository. The result is passed with stateLive to postResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.SmsActivationRequest
import kotlinx.coroutines.CoroutineScope

class SmsActivationCoroutine(
    private val viewModel: AppSessionViewModel,
    private val code: String,
    private val phone: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateLive = viewModel.stateLive
        val smsActivationRequest = SmsActivationRequest(code, phone, null)
        val result = viewModel.authRepository.activateSms(smsActivationRequest)
        postResult(result, stateLive)
    }
}
