/*
 * Wraps the registration data source's activation calls and turns their results into Unit or
 * SmsActivationUI results. The variant given at construction picks the SMS path: 1 sends the
 * request as it is, and any other value confirms a code, rejecting an empty one locally. Both SMS
 * paths fill a missing phone from AppConfig.defaultPhone before calling out.
 */
package app.casino.sync

import app.casino.repository.RegistrationConfigurationDao
import app.config.AppConfig
import app.error.ProgressDefaults
import be.evvaria.meridianbet.core.api.dto.request.EmailActivationRequest
import be.evvaria.meridianbet.core.api.dto.request.SmsActivationRequest
import be.evvaria.meridianbet.core.modelui.SmsActivationUI
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.f1_2

class ActivationUseCase(
    val registrationRepository: RegistrationConfigurationDao,
    val variant: Int
) : f1_2() {

    suspend fun activateByEmail(request: EmailActivationRequest): Result<Unit> {
        // Only success or failure matters here; the success data is dropped.
        return when (val result = registrationRepository.registrationDataSource.activateEmail(request)) {
            is ErrorResult -> ErrorResult(result.error)
            else -> SuccessState(Unit)
        }
    }

    suspend fun activateBySms(request: SmsActivationRequest): Result<SmsActivationUI> {
        // Variant 1 sends the request without requiring a code
        val activationResult = if (variant == 1) {
            request.phone = request.phone ?: AppConfig.defaultPhone
            registrationRepository.registrationDataSource.activateSms(request)
        } else {
            // This check runs before the phone default is applied, so an empty code returns
            // ProgressDefaults with no network call and the request left unchanged.
            if (request.code.isEmpty()) return ErrorResult(ProgressDefaults)

            request.phone = request.phone ?: AppConfig.defaultPhone
            registrationRepository.registrationDataSource.confirmSmsActivation(request)
        }

        // The success data may be null, and it is passed through as it is.
        when (activationResult) {
            is ErrorResult -> return ErrorResult(activationResult.error)
            else -> return SuccessState((activationResult as SuccessState<SmsActivationUI>).data)
        }
    }

    /**
     * Asks for the activation SMS to be sent to the request's phone: the same call as
     * [activateBySms], which in variant 1 sends the request without a code.
     */
    suspend fun sendActivation(request: SmsActivationRequest): Result<SmsActivationUI> = activateBySms(request)
}
