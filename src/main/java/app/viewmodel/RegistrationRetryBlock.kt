package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.PostRegistrationRequest
import kotlinx.coroutines.delay

import java.util.ArrayList
import be.evvaria.meridianbet.core.wrapper.LoadingResource

/**
 * Coroutine body that posts the registration request again after a short delay,
 * with the RegistrationViewModel held as an explicit field.
 */
class RegistrationRetryBlock(
    private val owner: RegistrationViewModel,
    private val email: String,
    private val attributes: ArrayList<I18nAttribute>,
    private val password: String
) {
    suspend fun invoke() {
        // Unlike RegistrationRequestBlock, filledRows is left untouched here.
        RegistrationViewModel.reportEmailError(owner, email)
        // Waits 150 ms after reporting the email error; cancellation during the wait skips the
        // request.
        delay(150L)
        val req = PostRegistrationRequest(attributes, email, password, false, owner.externalAccount)
        val response = owner.profileRepository.postRegistration(req)
        owner.emailState.postValue(LoadingResource(response))
        RegistrationViewModel.prefillBirthdayFromPersonalId(owner, attributes, response)
    }
}
