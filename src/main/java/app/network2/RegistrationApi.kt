package app.network2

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The registration calls: the options the registration offers, registering (with the form's
 * fields, or through an external provider), checking that a field's value is free, activating the
 * new account by e-mail or SMS, and the forgotten password.
 */
interface RegistrationApi {

    /** The cities the registration offers in Peru, from the configuration's peruvianCityListUrl. */
    @GET
    suspend fun getPeruvianCityList(
        @Url url: String,
    ): Response<PeruvianCityListModel>

    /** The registration's options: the registration configuration (countries, activation methods, rules). */
    @GET("api/v1/registration/configuration")
    suspend fun getRegistrationOptions(
    ): Response<RegisterConfigurationModel>

    @POST("api/v1/registration")
    suspend fun register(
        @Body fields: HashMap<String, Any?>,
    ): Response<RegistrationResponseUI>

    @GET("api/v1/registration/unique")
    suspend fun validateFieldUniqueness(
        @Query("type") type: String,
        @Query("value") value: String,
    ): Response<ValidateFieldUniquenessResponse>

    @POST("api/v1/account/forgot-password")
    suspend fun forgotPassword(
        @Body request: ForgotPasswordRequest,
    ): Response<ForgotPasswordModelUI>

    @GET("api/v1/registration/external/{provider}/{providerId}")
    suspend fun getAccountExternally(
        @Path("provider") provider: String,
        @Path("providerId") providerId: String,
    ): Response<FastRegistrationUserUI>

    /** The Yettel quick registration of a phone number: the operator's data of its subscriber. */
    @POST("api/v1/registration/yettel")
    suspend fun startYettelRegistration(
        @Body value: StartYettelRegistrationValue,
    ): Response<FastRegistrationUserUI>

    @POST("api/v1/registration/external")
    suspend fun requestExternalRegistration(
        @Body request: RegisterExternallyRequest,
    ): Response<RegisterExternallyResponse>

    @POST("api/v1/login/external")
    suspend fun requestExternalSignIn(
        @Body request: RegisterExternallyRequest,
    ): Response<RegisterExternallyResponse>

    @POST("api/v1/registration/activation/email")
    suspend fun activateEmail(
        @Body request: EmailActivationRequest,
    ): Response<Unit>

    @POST("api/v1/registration/activation/sms")
    suspend fun activateSms(
        @Body request: SmsActivationRequest,
    ): Response<SmsActivationUI>

    @POST("api/v1/registration/activation/sms/confirm")
    suspend fun confirmSmsActivation(
        @Body request: SmsActivationRequest,
    ): Response<SmsActivationUI>
}
