/*
 * Each registration endpoint of RegistrationApi becomes a suspend call that returns an
 * ApiResultState. The Retrofit response goes through ApiResponseWrapper, which is built with the
 * same Retrofit instance the API came from, and becomes a SuccessState or an ErrorResult. The
 * secondary constructor creates the API from that Retrofit, so the interface and the wrapper share
 * one configuration. The methods keep no state between calls and can run in any order. Only
 * getRegistrationOptions reshapes its result.
 */
package app.network2

import api.response.ApiResponseWrapper
import app.error.ExceptionError
import be.evvaria.meridianbet.core.api.dto.request.EmailActivationRequest
import be.evvaria.meridianbet.core.api.dto.request.ForgotPasswordRequest
import be.evvaria.meridianbet.core.api.dto.request.RegisterExternallyRequest
import be.evvaria.meridianbet.core.api.dto.request.SmsActivationRequest
import be.evvaria.meridianbet.core.api.dto.response.register.PeruvianCityListModel
import be.evvaria.meridianbet.core.api.dto.response.register.RegisterExternallyResponse
import be.evvaria.meridianbet.core.api.dto.response.register.ValidateFieldUniquenessResponse
import be.evvaria.meridianbet.core.modelui.FastRegistrationUserUI
import be.evvaria.meridianbet.core.modelui.ForgotPasswordModelUI
import be.evvaria.meridianbet.core.modelui.RegistrationResponseUI
import be.evvaria.meridianbet.core.modelui.SmsActivationUI
import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel
import be.evvaria.meridianbet.core.usecase.model.StartYettelRegistrationValue
import be.evvaria.meridianbet.core.usecase.model.ValidateFieldUniquenessValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import retrofit2.Retrofit

/**
 * The calls of [RegistrationApi]. ApiResponseWrapper converts each response, and any exception
 * becomes an ErrorResult instead of propagating.
 */
class RegistrationRemoteSource(
    private val registrationApi: RegistrationApi,
    private val retrofit: Retrofit,
) {

    /**
     * The API built on retrofit.
     */
    constructor(retrofit: Retrofit) : this(retrofit.create(RegistrationApi::class.java), retrofit)

    /** The registration options: the server's registration configuration, as a list of one (none when it sends none). */
    suspend fun getRegistrationOptions(): ApiResultState<List<RegisterConfigurationModel>?> {
        // The try covers both the network call and the conversion, so a thrown exception (for
        // example Retrofit's IOException on a dropped connection) becomes an ErrorResult that the
        // check below passes on.
        val result = try {
            ApiResponseWrapper(registrationApi.getRegistrationOptions(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
        // listOfNotNull turns a body C into listOf(C) and a null body into emptyList(), so callers
        // always get a list on success. Anything else is handed back as the ErrorResult it is.
        return if (result is SuccessState) SuccessState(listOfNotNull(result.data)) else result as ErrorResult
    }

    /** The cities the registration offers in Peru, from [url]. */
    suspend fun getPeruvianCityList(url: String): ApiResultState<PeruvianCityListModel?> {
        // The request has no fixed path: Retrofit's @Url uses the given address, where a full URL
        // replaces the base URL and a relative one resolves against it.
        return try {
            ApiResponseWrapper(registrationApi.getPeruvianCityList(url), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Registers the account from the form's fields (field name to value). */
    suspend fun register(fields: HashMap<String, Any?>): ApiResultState<RegistrationResponseUI?> {
        // The map is sent whole as the request body, so its keys must be the field names the
        // server expects.
        return try {
            ApiResponseWrapper(registrationApi.register(fields), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * The value's type and value travel as the query parameters "type" and "value" of
     * api/v1/registration/unique, so the same call checks any field the server knows by that type.
     */
    suspend fun validateFieldUniqueness(value: ValidateFieldUniquenessValue): ApiResultState<ValidateFieldUniquenessResponse?> {
        return try {
            ApiResponseWrapper(registrationApi.validateFieldUniqueness(value.type, value.value), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * The request goes as the body of a POST to api/v1/account/forgot-password, and the server's
     * answer is read as ForgotPasswordModelUI.
     */
    suspend fun forgotPassword(request: ForgotPasswordRequest): ApiResultState<ForgotPasswordModelUI?> {
        return try {
            ApiResponseWrapper(registrationApi.forgotPassword(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The user the external provider knows under [providerId], to prefill the registration. */
    suspend fun getAccountExternally(provider: String, providerId: String): ApiResultState<FastRegistrationUserUI?> {
        // provider and providerId fill the two path segments of
        // api/v1/registration/external/{provider}/{providerId}, and Retrofit URL-encodes them.
        return try {
            ApiResponseWrapper(registrationApi.getAccountExternally(provider, providerId), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The operator's data of the Yettel subscriber with the value's phone number. */
    suspend fun startYettelRegistration(value: StartYettelRegistrationValue): ApiResultState<FastRegistrationUserUI?> {
        return try {
            ApiResponseWrapper(registrationApi.startYettelRegistration(value), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * This call and requestExternalSignIn send the same request type and get the same response
     * type; only the endpoint differs (registration/external here, login/external there).
     */
    suspend fun requestExternalRegistration(request: RegisterExternallyRequest): ApiResultState<RegisterExternallyResponse?> {
        return try {
            ApiResponseWrapper(registrationApi.requestExternalRegistration(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun requestExternalSignIn(request: RegisterExternallyRequest): ApiResultState<RegisterExternallyResponse?> {
        return try {
            ApiResponseWrapper(registrationApi.requestExternalSignIn(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * The answer has no body type (Unit), so only success or failure carries meaning.
     */
    suspend fun activateEmail(request: EmailActivationRequest): ApiResultState<Unit?> {
        return try {
            ApiResponseWrapper(registrationApi.activateEmail(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Sends the activation SMS to the request's phone. */
    suspend fun activateSms(request: SmsActivationRequest): ApiResultState<SmsActivationUI?> {
        // activateSms and confirmSmsActivation take the same SmsActivationRequest and differ only
        // in path (activation/sms vs activation/sms/confirm). Nothing here enforces that the send
        // comes before the confirm.
        return try {
            ApiResponseWrapper(registrationApi.activateSms(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Activates the account with the code the SMS brought. */
    suspend fun confirmSmsActivation(request: SmsActivationRequest): ApiResultState<SmsActivationUI?> {
        return try {
            ApiResponseWrapper(registrationApi.confirmSmsActivation(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }
}
