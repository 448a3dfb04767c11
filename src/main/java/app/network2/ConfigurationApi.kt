package app.network2

import be.evvaria.meridianbet.core.api.dto.request.SetSessionDurationRequest
import be.evvaria.meridianbet.core.api.dto.response.limit.SetSessionDurationPayload
import be.evvaria.meridianbet.core.room.model.AccountNavigationItemModel
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import be.evvaria.meridianbet.core.room.model.LimitModel
import be.evvaria.meridianbet.core.room.model.LimitConfigurationModel
import be.evvaria.meridianbet.core.api.dto.request.SetTransactionLimitRequest
import be.evvaria.meridianbet.core.room.model.MyAccountModel
import be.evvaria.meridianbet.core.room.model.NavigationItemModel
import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel
import be.evvaria.meridianbet.core.room.model.SportModel
import be.evvaria.meridianbet.core.room.model.TranslationsModel
import be.evvaria.meridianbet.core.api.dto.request.UpdateAppGalleryTokenRequest
import be.evvaria.meridianbet.core.api.dto.request.UpdateDefaultPayinRequest
import be.evvaria.meridianbet.core.api.dto.response.checkin.CheckInTokenResponse
import be.evvaria.meridianbet.core.api.dto.response.kpi.AccountKpiResponse
import be.evvaria.meridianbet.core.api.dto.request.UpdateFirebaseTokenRequest
import be.evvaria.meridianbet.core.room.model.AppGalleryConfigurationModel
import be.evvaria.meridianbet.core.room.model.FirebaseConfigurationModel
import be.evvaria.meridianbet.core.api.dto.response.checkin.CheckInApplicationResponse
import be.evvaria.meridianbet.core.room.model.BankConfigurationModel
import retrofit2.Response
import retrofit2.http.Path
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * What the app loads from its REST API at startup: the configuration, the registration
 * configuration, the translations of the selected language (the Accept-Language header), the
 * side menu, the sports, the account menu and the signed-in user's account. The bodies are the stored models as they are.
 * Paths have no leading slash, so they resolve under the base URL's path, which must end with "/".
 */
interface ConfigurationApi {

    @GET("api/v1/configuration")
    suspend fun getInitialConfiguration(
    ): Response<InitialConfigurationModel>

    @GET("api/v1/registration/configuration")
    suspend fun getRegistrationConfiguration(
    ): Response<RegisterConfigurationModel>

    @GET("api/v1/translations")
    suspend fun getTranslations(
    ): Response<TranslationsModel>

    @GET("api/v1/navigation")
    suspend fun getNavigation(
    ): Response<List<NavigationItemModel>>

    @GET("api/v1/sports")
    suspend fun getSports(
    ): Response<List<SportModel>>

    @GET("api/v1/account/navigation")
    suspend fun getAccountNavigation(
    ): Response<List<AccountNavigationItemModel>>

    @GET("api/v1/account/profile")
    suspend fun getMyAccount(
    ): Response<MyAccountModel>

    /** The limits a user may set, with the balance limits per currency. */
    @GET("api/v1/configuration/limits")
    suspend fun getLimitConfiguration(
    ): Response<LimitConfigurationModel>

    /** The signed-in user's transaction limits. */
    @GET("api/v1/account/limits")
    suspend fun getLimits(
    ): Response<List<LimitModel>>

    /** The session duration set on the account. */
    @GET("api/v1/account/session-duration")
    suspend fun getSessionDuration(
    ): Response<SetSessionDurationPayload>

    /** Sets the account's session duration ("UNLIMITED_ACCESS" for none). */
    @PUT("api/v1/account/session-duration")
    suspend fun setSessionDuration(
        @Body request: SetSessionDurationRequest,
    ): Response<SetSessionDurationPayload>

    /** Sets one transaction limit; the body is all the user's limits after the change. */
    @PUT("api/v1/account/self-exclusion")
    suspend fun setSelfExclusion(
        @Body request: be.evvaria.meridianbet.core.usecase.model.SetSelfExclusionValue,
    ): Response<Unit>

    @PUT("api/v1/account/availability-period")
    suspend fun setAvailabilityPeriod(
        @Body request: be.evvaria.meridianbet.core.api.dto.response.limit.SetAvailabilityPeriodRequest,
    ): Response<Unit>

    @POST("api/v1/account/limits")
    suspend fun setTransactionLimit(
        @Body request: SetTransactionLimitRequest,
    ): Response<List<LimitModel>>

    /** Sets a new password with the code a password-reset request sent to the account. */
    @POST("api/v1/account/reset-password")
    suspend fun resetPassword(
        @Body request: be.evvaria.meridianbet.core.api.dto.request.ResetPasswordRequest,
    ): Response<Unit>

    @PUT("api/v1/account/firebase-token")
    suspend fun updateFirebaseToken(
        @Body request: UpdateFirebaseTokenRequest
    ): Response<Unit>

    @PUT("api/v1/account/app-gallery-token")
    suspend fun updateAppGalleryToken(
        @Body request: UpdateAppGalleryTokenRequest
    ): Response<Unit>

    /** Saves the changed profile fields (field name to value). */
    @PUT("api/v1/account/profile")
    suspend fun updateMyAccount(
        @Body request: be.evvaria.meridianbet.core.api.dto.request.UpdateMyAccountRequest
    ): Response<Unit>

    /** Changes the signed-in account's password: the current one, the new one and its repetition. */
    @PUT("api/v1/account/password")
    suspend fun changePassword(
        @Body request: be.evvaria.meridianbet.core.usecase.model.ChangePasswordValue
    ): Response<Unit>

    @GET("api/v1/account/kpi")
    suspend fun getAccountKpi(
    ): Response<AccountKpiResponse>

    @PUT("api/v1/account/settings/default-payin")
    suspend fun updateDefaultPayin(
        @Body request: UpdateDefaultPayinRequest
    ): Response<Unit>

    @GET("api/v1/checkin/token")
    suspend fun getCheckInToken(
    ): Response<CheckInTokenResponse>

    /** The push topics the app subscribes to through Firebase. */
    @GET("api/v1/configuration/firebase")
    suspend fun getFirebaseConfiguration(): Response<FirebaseConfigurationModel>

    /** The push topics the app subscribes to through AppGallery. */
    @GET("api/v1/configuration/app-gallery")
    suspend fun getAppGalleryConfiguration(): Response<AppGalleryConfigurationModel>

    /** The state of the check-in (identity verification) application [appId]. */
    @GET("api/v1/checkin/application/{appId}")
    suspend fun getCheckInApplication(
        @Path("appId") appId: String
    ): Response<CheckInApplicationResponse>

    /** The bank (transfer) configuration of the payments. */
    @GET("api/v1/configuration/bank")
    suspend fun getBankConfiguration(): Response<BankConfigurationModel>

    /** Saves a bank account of the user ([CreateBankAccountValue]); the saved account. */
    @POST("api/v1/account/bank-accounts")
    suspend fun createBankAccount(
        @Body request: be.evvaria.meridianbet.core.usecase.model.CreateBankAccountValue
    ): Response<be.evvaria.meridianbet.core.room.model.BankAccountModel>
}
