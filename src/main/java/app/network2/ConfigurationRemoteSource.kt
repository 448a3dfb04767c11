/*
 * Turns each ConfigurationApi call into an ApiResultState, so callers branch on a result instead
 * of handling raw Retrofit responses or exceptions. Every method makes its one call inside try,
 * hands the Response with retrofit to ApiResponseWrapper, whose toApiResult builds the success or
 * error, and turns any Exception thrown on the way into ErrorResult(ExceptionError). The only
 * state is the API and the Retrofit instance, both fixed at construction, so the methods need no
 * order of calls. Only setTransactionLimits makes several calls, sending them one after another.
 */
package app.network2

import be.evvaria.meridianbet.core.api.dto.request.SetSessionDurationRequest
import be.evvaria.meridianbet.core.api.dto.response.limit.SetSessionDurationPayload
import api.response.ApiResponseWrapper
import app.error.ExceptionError
import be.evvaria.meridianbet.core.api.dto.request.UpdateAppGalleryTokenRequest
import be.evvaria.meridianbet.core.api.dto.request.UpdateDefaultPayinRequest
import be.evvaria.meridianbet.core.api.dto.response.checkin.CheckInTokenResponse
import be.evvaria.meridianbet.core.api.dto.response.kpi.AccountKpiResponse
import be.evvaria.meridianbet.core.api.dto.request.UpdateFirebaseTokenRequest
import be.evvaria.meridianbet.core.room.model.AccountNavigationItemModel
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import be.evvaria.meridianbet.core.room.model.MyAccountModel
import be.evvaria.meridianbet.core.room.model.NavigationItemModel
import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel
import be.evvaria.meridianbet.core.room.model.SportModel
import be.evvaria.meridianbet.core.room.model.TranslationsModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import retrofit2.Retrofit
import be.evvaria.meridianbet.core.room.model.BankConfigurationModel
import be.evvaria.meridianbet.core.api.dto.response.checkin.CheckInApplicationResponse
import be.evvaria.meridianbet.core.room.model.AppGalleryConfigurationModel
import be.evvaria.meridianbet.core.room.model.FirebaseConfigurationModel
import be.evvaria.meridianbet.core.room.model.LimitModel
import be.evvaria.meridianbet.core.room.model.LimitConfigurationModel
import be.evvaria.meridianbet.core.api.dto.request.SetTransactionLimitRequest

/**
 * The calls of [ConfigurationApi]. ApiResponseWrapper converts each response, and any exception
 * becomes an ErrorResult instead of propagating.
 */
class ConfigurationRemoteSource(
    private val configurationApi: ConfigurationApi,
    private val retrofit: Retrofit,
) {

    /**
     * The API built on retrofit.
     */
    constructor(retrofit: Retrofit) : this(retrofit.create(ConfigurationApi::class.java), retrofit)

    suspend fun getInitialConfiguration(): ApiResultState<InitialConfigurationModel?> {
        return try {
            // Each method passes the same retrofit instance to the wrapper along with the
            // response, so every call's result is built the same way.
            ApiResponseWrapper(configurationApi.getInitialConfiguration(), retrofit).toApiResult()
        } catch (e: Exception) {
            // Catching Exception also catches a CancellationException thrown while the coroutine
            // waits on the call, so a cancelled call ends here as an ErrorResult instead of
            // propagating.
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getRegistrationConfiguration(): ApiResultState<RegisterConfigurationModel?> {
        return try {
            // The same shape as the configuration read: a network or conversion exception raised
            // inside the call comes back as an ErrorResult, never as a throw.
            ApiResponseWrapper(configurationApi.getRegistrationConfiguration(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The session duration set on the account (the account's session settings). */
    suspend fun getAccount(): ApiResultState<SetSessionDurationPayload?> {
        return try {
            // This reads GET api/v1/account/session-duration, not the profile; the profile read is
            // getMyAccount.
            ApiResponseWrapper(configurationApi.getSessionDuration(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Excludes the player from play for the value's period. */
    suspend fun setSelfExclusion(request: be.evvaria.meridianbet.core.usecase.model.SetSelfExclusionValue): ApiResultState<Unit?> {
        return try {
            // The API declares Response<Unit>, so a success carries no data and only tells the
            // caller the server accepted the exclusion.
            ApiResponseWrapper(configurationApi.setSelfExclusion(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Sets when in a day of the week the player may play. */
    suspend fun setAvailabilityPeriod(request: be.evvaria.meridianbet.core.api.dto.response.limit.SetAvailabilityPeriodRequest): ApiResultState<Unit?> {
        return try {
            // The request object is sent unchanged as the PUT body; as with setSelfExclusion, a
            // success carries only Unit.
            ApiResponseWrapper(configurationApi.setAvailabilityPeriod(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun setSessionDuration(request: SetSessionDurationRequest): ApiResultState<SetSessionDurationPayload?> {
        return try {
            // Unlike the two setters above, a success carries the server's
            // SetSessionDurationPayload, so the stored duration can be shown without reading it
            // again.
            ApiResponseWrapper(configurationApi.setSessionDuration(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getTranslations(): ApiResultState<TranslationsModel?> {
        return try {
            // The method takes no language argument; which translations come back depends on how
            // the request is made, not on anything chosen here.
            ApiResponseWrapper(configurationApi.getTranslations(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getNavigation(): ApiResultState<List<NavigationItemModel>?> {
        return try {
            // The list comes in one call; nothing is paged or cached in this class, so every call
            // goes to the server.
            ApiResponseWrapper(configurationApi.getNavigation(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getSports(): ApiResultState<List<SportModel>?> {
        return try {
            ApiResponseWrapper(configurationApi.getSports(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getAccountNavigation(): ApiResultState<List<AccountNavigationItemModel>?> {
        return try {
            // The account menu, read separately from the side menu of getNavigation.
            ApiResponseWrapper(configurationApi.getAccountNavigation(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getMyAccount(): ApiResultState<MyAccountModel?> {
        return try {
            // The signed-in user's profile; a call without a session gets whatever error the
            // server sends, as an ErrorResult.
            ApiResponseWrapper(configurationApi.getMyAccount(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The limits a user may set, with the balance limits per currency. */
    suspend fun getLimitConfiguration(): ApiResultState<LimitConfigurationModel?> {
        return try {
            // The limits a user may set, as opposed to getLimits, which returns the limits already
            // set.
            ApiResponseWrapper(configurationApi.getLimitConfiguration(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The signed-in user's transaction limits. */
    suspend fun getLimits(): ApiResultState<List<LimitModel>?> {
        return try {
            ApiResponseWrapper(configurationApi.getLimits(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * Sets the limits one by one, stopping at the first failure; the result is the user's limits
     * after the last change. An empty list only reads the limits.
     */
    suspend fun setTransactionLimits(requests: List<SetTransactionLimitRequest>): ApiResultState<List<LimitModel>?> {
        // With nothing to send, the caller still gets the current list of limits, so both paths
        // return the same kind of result.
        if (requests.isEmpty()) return getLimits()
        // The loop runs at least once here, so this placeholder is always replaced before it could
        // be returned.
        var result: ApiResultState<List<LimitModel>?> = ErrorResult(null)
        // Example: with three requests where the second fails, the first change is sent and kept,
        // the second's error is returned, and the third is never sent; this method sends nothing
        // to undo the first.
        for (request in requests) {
            result = try {
                ApiResponseWrapper(configurationApi.setTransactionLimit(request), retrofit).toApiResult()
            } catch (e: Exception) {
                ErrorResult(ExceptionError(e))
            }
            // A failure ends the loop at once, so a later request is never sent after an earlier
            // one was refused.
            if (result is ErrorResult) return result
        }
        // The last success's list, which the server sends back after each POST, so it already
        // includes every earlier change.
        return result
    }

    /** Resets the password with the code the account was sent; a success carries Unit. */
    suspend fun resetPassword(request: be.evvaria.meridianbet.core.api.dto.request.ResetPasswordRequest): ApiResultState<Unit> {
        // Unlike the other calls that return Unit, the declared result type here is
        // ApiResultState<Unit>, not Unit?.
        return try {
            ApiResponseWrapper(configurationApi.resetPassword(request), 2).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Registers the device's Firebase push token for the signed-in account. */
    suspend fun updateFirebaseToken(request: UpdateFirebaseTokenRequest): ApiResultState<Unit?> {
        return try {
            // A PUT of the token; a success carries only Unit, and a failure leaves the stored
            // token as the server had it.
            ApiResponseWrapper(configurationApi.updateFirebaseToken(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Registers the device's AppGallery push token for the signed-in account. */
    suspend fun updateAppGalleryToken(request: UpdateAppGalleryTokenRequest): ApiResultState<Unit?> {
        return try {
            // The AppGallery counterpart of updateFirebaseToken, with the same result shape.
            ApiResponseWrapper(configurationApi.updateAppGalleryToken(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Saves the changed profile fields of the signed-in account. */
    suspend fun updateMyAccount(request: be.evvaria.meridianbet.core.api.dto.request.UpdateMyAccountRequest): ApiResultState<Unit?> {
        return try {
            // Only the fields placed in the request are sent; the server's reply carries no
            // updated profile, so callers must call getMyAccount again to see it.
            ApiResponseWrapper(configurationApi.updateMyAccount(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Changes the signed-in account's password. */
    suspend fun changePassword(request: be.evvaria.meridianbet.core.usecase.model.ChangePasswordValue): ApiResultState<Unit?> {
        return try {
            // The current, new and repeated passwords go in one body; a refusal, such as a wrong
            // current password, comes back as an ErrorResult built by the wrapper.
            ApiResponseWrapper(configurationApi.changePassword(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The signed-in account's key figures (lifetime net profit). */
    suspend fun getAccountKpi(): ApiResultState<AccountKpiResponse?> {
        return try {
            // One GET whose body becomes the success data; nothing is computed here.
            ApiResponseWrapper(configurationApi.getAccountKpi(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Stores the account's default ticket payin. */
    suspend fun updateDefaultPayin(request: UpdateDefaultPayinRequest): ApiResultState<Unit?> {
        return try {
            // The chosen payin goes in the PUT body; a success carries only Unit.
            ApiResponseWrapper(configurationApi.updateDefaultPayin(request), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** The token the identity check-in is started with. */
    suspend fun getCheckInToken(): ApiResultState<CheckInTokenResponse?> {
        return try {
            // A fresh token on each call; this class keeps none of them.
            ApiResponseWrapper(configurationApi.getCheckInToken(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getFirebaseConfiguration(): ApiResultState<FirebaseConfigurationModel?> {
        return try {
            // The Firebase configuration read, used with updateFirebaseToken for push messages.
            ApiResponseWrapper(configurationApi.getFirebaseConfiguration(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getAppGalleryConfiguration(): ApiResultState<AppGalleryConfigurationModel?> {
        return try {
            // The AppGallery counterpart of getFirebaseConfiguration.
            ApiResponseWrapper(configurationApi.getAppGalleryConfiguration(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getCheckInApplication(appId: String): ApiResultState<CheckInApplicationResponse?> {
        return try {
            // appId fills the {appId} path segment; Retrofit URL-encodes path values by default.
            ApiResponseWrapper(configurationApi.getCheckInApplication(appId), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun getBankConfiguration(): ApiResultState<BankConfigurationModel?> {
        return try {
            // The bank configuration read, separate from createBankAccount, which saves a single
            // account.
            ApiResponseWrapper(configurationApi.getBankConfiguration(), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /** Saves the bank account [value] at the server; its refusal (e.g. an invalid number) as an error. */
    suspend fun createBankAccount(value: be.evvaria.meridianbet.core.usecase.model.CreateBankAccountValue): ApiResultState<be.evvaria.meridianbet.core.room.model.BankAccountModel?> {
        return try {
            // The value is sent as the POST body; a success carries the BankAccountModel the
            // server saved.
            ApiResponseWrapper(configurationApi.createBankAccount(value), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }
}
