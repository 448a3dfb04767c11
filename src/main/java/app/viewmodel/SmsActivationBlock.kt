package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.SmsActivationRequest

/**
 * SmsActivationBlock sends an SMS activation request and posts the result.
 */
class SmsActivationBlock(
    private val repository: AppSessionViewModel,
    private val phoneNumber: String
) {
    suspend operator fun invoke() {
        // Only the phone number comes from the caller; the other two fields are fixed.
        val request = SmsActivationRequest("", phoneNumber, null)
        val result = repository.withdrawUseCase.sendActivation(request)
        // The result goes to profileResult, not to a dedicated SMS state.
        result.post(repository.profileResult)
    }
}
