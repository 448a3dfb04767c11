/*
 * Sends a registration request built from the email, password, attributes and the owner's
 * externalAccount. It then posts the wrapped response to emailState and lets the owner prefill the
 * birthday from it.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.PostRegistrationRequest
import app.error.FieldError
import app.error.RegistrationErrorValidation

import java.util.ArrayList
import be.evvaria.meridianbet.core.wrapper.LoadingResource

/**
 * Coroutine body that posts the registration request, with the
 * RegistrationViewModel held as an explicit field.
 */
class RegistrationRequestBlock(
    private val owner: RegistrationViewModel,
    private val email: String,
    private val attributes: ArrayList<I18nAttribute>,
    private val password: String
) {
    suspend fun invoke() {
        // filledRows holds a single EMAIL field-error row while the request is pending, and is
        // reset to an empty list once the response returns.
        owner.filledRows = mutableListOf(RegistrationErrorValidation("EMAIL", FieldError))
        RegistrationViewModel.reportEmailError(owner, email)
        val req = PostRegistrationRequest(attributes, email, password, false, owner.externalAccount)
        val response = owner.profileRepository.postRegistration(req)
        owner.filledRows = ArrayList()
        owner.emailState.postValue(LoadingResource(response))
        RegistrationViewModel.prefillBirthdayFromPersonalId(owner, attributes, response)
    }
}
