/*
 * Gathers registration-side calls on the registration data source: loading registration options
 * into AppConfig, checking a field's uniqueness, starting a password reset, fetching an account
 * from an external provider and getting the external provider URL. Each method calls the data
 * source once, returns an ErrorResult with the same error, and maps success into a UI model. The
 * variant given at construction only changes registerExternally.
 */
package app.casino.sync

import app.casino.repository.RegistrationConfigurationDao
import app.config.AppConfig
import app.error.EmailExistsError
import app.error.FieldExistsError
import app.error.ForgotPasswordSmsResetError
import app.error.PersonalIdExistsError
import app.error.PhoneExistsError
import app.error.RegistrationErrorValidation
import app.error.RegistrationFieldError
import errormodel.ValidationErrors as RegistrationValidationErrors
import app.mapper.RegistrationFieldMapper
import app.usecase.AppUtils
import be.evvaria.meridianbet.core.api.dto.request.ForgotPasswordRequest
import be.evvaria.meridianbet.core.api.dto.request.RegisterExternallyRequest
import be.evvaria.meridianbet.core.api.dto.request.ValidateRegisterFieldRequest
import be.evvaria.meridianbet.core.api.dto.response.register.RegisterExternallyResponse
import be.evvaria.meridianbet.core.modelui.FastRegistrationUserUI
import be.evvaria.meridianbet.core.modelui.ForgotPasswordModelUI
import be.evvaria.meridianbet.core.modelui.HideErrorModelUI
import be.evvaria.meridianbet.core.room.model.ExternalAccountInfoModel
import be.evvaria.meridianbet.core.usecase.model.ForgotPasswordValue
import be.evvaria.meridianbet.core.usecase.model.GetAccountExternallyValue
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.usecase.model.ValidateFieldUniquenessValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.k1_2
import java.util.ArrayList
import java.util.HashMap

class RegistrationUseCase(
    val registrationRepository: RegistrationConfigurationDao,
    val variant: Int
) : k1_2() {
    /**
     * AppUtils is not kept. This form always builds variant 0, which takes the sign-in endpoint in
     * registerExternally.
     */
    constructor(appUtils: AppUtils, registrationRepository: RegistrationConfigurationDao)
            : this(registrationRepository, 0)

    suspend fun loadRegistrationOptions(): Result<*> {
        val result = registrationRepository.registrationDataSource.getRegistrationOptions()
        if (result is SuccessState) {
            // A null list becomes empty, and an empty list leaves k1_2.j as it was.
            AppConfig.registrationOptions = result.data ?: emptyList()
            // The registration's rules are read from k1_2.j.
            AppConfig.registrationOptions.firstOrNull()?.let { k1_2.j = it }
        }
        // The raw result is returned whether it failed or not; AppConfig is only changed on
        // success.
        return result
    }

    suspend fun validateField(request: ValidateRegisterFieldRequest): Result<*> {
        val type = RegistrationFieldMapper.toFieldType(request.fieldId)
        val fieldValue = ValidateFieldUniquenessValue(type, request.fieldValue)

        val result = registrationRepository.registrationDataSource.validateFieldUniqueness(fieldValue)
        if (result is ErrorResult) return ErrorResult(result.error)

        val errors = ArrayList<RegistrationErrorValidation>()
        if (result is SuccessState) {
            val response = result.data
            // A payload of false means the value is already taken; a null response counts as
            // valid.
            if (response != null && !response.payload) {
                val fieldInvalid = HashMap<String, RegistrationFieldError>()
                fieldInvalid["EMAIL"] = EmailExistsError
                fieldInvalid["PHONE"] = PhoneExistsError
                fieldInvalid["PERSONAL_ID"] = PersonalIdExistsError

                // Keys match fieldId exactly. For example, "PHONE" gives PhoneExistsError, while
                // "USERNAME" or "phone" falls back to FieldExistsError.
                errors.add(
                    RegistrationErrorValidation(
                        request.fieldId,
                        fieldInvalid[request.fieldId] ?: FieldExistsError
                    )
                )
            }
        }

        // At most one error is ever added. On success the field id is returned so the UI can hide
        // that field's error.
        return if (errors.isNotEmpty()) {
            ErrorResult(RegistrationValidationErrors(errors))
        } else {
            SuccessState(HideErrorModelUI(request.fieldId))
        }
    }

    suspend fun requestPasswordReset(value: ForgotPasswordValue): Result<ForgotPasswordModelUI> {
        // The password is blank. SignInValue is built only so that normalizeSignInUsername can act
        // on it, and the username sent is read back from it afterwards.
        val signInValue = SignInValue(value.username, "")
        AppUtils.normalizeSignInUsername(signInValue)
        val request = ForgotPasswordRequest(signInValue.username)

        when (val result = registrationRepository.registrationDataSource.forgotPassword(request)) {
            is ErrorResult -> return ErrorResult(result.error)
            else -> {
                val forgotPasswordModel = (result as SuccessState<ForgotPasswordModelUI>).data
                // An SMS reset comes back as an ErrorResult carrying the account id (0 when
                // absent) and the username as typed, not the normalized one. Any other method is a
                // success, including a null model.
                return if (forgotPasswordModel?.communicationMethod == "SMS") {
                    ErrorResult(
                        ForgotPasswordSmsResetError(
                            forgotPasswordModel?.accountId ?: 0,
                            value.username
                        )
                    )
                } else {
                    forgotPasswordModel?.accountId
                    SuccessState(forgotPasswordModel)
                }
            }
        }
    }

    // The form the dashboard's GetAccountBlinkingSuspend calls it in.
    suspend operator fun invoke(value: GetAccountExternallyValue): Result<FastRegistrationUserUI> = getExternalAccount(value)

    suspend fun getExternalAccount(value: GetAccountExternallyValue): Result<FastRegistrationUserUI> {
        // The provider and providerId sent are also stored on the returned user, with the third
        // field null. A null user stays null and is still a success.
        when (val result = registrationRepository.registrationDataSource.getAccountExternally(value.provider, value.providerId)) {
            is ErrorResult -> return ErrorResult(result.error)
            else -> {
                val user = (result as SuccessState<FastRegistrationUserUI>).data
                user?.externalAccountInfo = ExternalAccountInfoModel(
                    value.provider,
                    value.providerId,
                    null
                )
                return SuccessState(user)
            }
        }
    }

    suspend fun registerExternally(value: String): Result<String> {
        val request = RegisterExternallyRequest(value)
        // Variant 5 uses the registration endpoint, all others the sign-in endpoint
        val result = if (variant == 5) {
            registrationRepository.registrationDataSource.requestExternalRegistration(request)
        } else {
            registrationRepository.registrationDataSource.requestExternalSignIn(request)
        }

        return when (result) {
            is ErrorResult -> ErrorResult(result.error)
            else -> {
                // Missing data or payload gives an empty URL, not an error.
                val externalProviderURL = (result as SuccessState<RegisterExternallyResponse>).data?.payload?.externalProviderURL.orEmpty()
                SuccessState(externalProviderURL)
            }
        }
    }
}
