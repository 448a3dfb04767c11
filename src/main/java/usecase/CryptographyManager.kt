package usecase

import app.casino.sync.RegistrationUseCase
import be.evvaria.meridianbet.core.api.dto.request.ValidateRegisterFieldRequest
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import errormodel.ValidationErrors

/**
 * The registration form's remote check of one field ([fieldId]: the e-mail or the personal id):
 * the server tells whether the value is still free. The result is a success that carries the
 * field's error, or null when the server accepts the value.
 */
class CryptographyManager(private val registrationUseCase: RegistrationUseCase, private val fieldId: String) {

    suspend fun validate(value: String): Result<*> {
        val result = registrationUseCase.validateField(ValidateRegisterFieldRequest(fieldId, value))
        return SuccessState(((result as? ErrorResult)?.error as? ValidationErrors)?.errors?.firstOrNull()?.error)
    }
}
