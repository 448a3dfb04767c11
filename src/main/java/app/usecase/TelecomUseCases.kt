package app.usecase

import app.chat.ChatJsonUtil
import app.error.ExceptionError
import be.evvaria.meridianbet.core.modelui.FastRegistrationUserUI
import be.evvaria.meridianbet.core.usecase.model.GetUserDataFromTelecomValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import errors.CommonError
import ipif.IpifApi
import retrofit2.Response

/**
 * The mobile operator's part of a sign-in by phone number: trading the operator's authorization
 * code for an access token, and reading the user's data the operator holds with that token.
 */
class TelecomUseCases(private val ipifApi: IpifApi) {

    /**
     * The access token for the authorization [code]. The request carries no PKCE code verifier
     * (empty). A failed or empty answer gives CommonError.GENERAL.
     */
    suspend fun exchangeCode(code: String): Result<String> {
        return try {
            val response = ChatJsonUtil.requestAccessToken(ipifApi, code, "") as Response<*>
            val token = (response.body() as? Map<*, *>)?.get("access_token") as? String
            if (!response.isSuccessful || token == null) ErrorResult(CommonError.GENERAL) else SuccessState(token)
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * The user's data for the registration form, from the operator's claims for the access token
     * [GetUserDataFromTelecomValue.code]; the phone number is the one the sign-in was made with.
     */
    suspend fun getUserDataFromTelecom(value: GetUserDataFromTelecomValue): Result<FastRegistrationUserUI> {
        return try {
            val response = ipifApi.getUserInfo("Bearer " + value.code)
            val claims = response.body()
            if (!response.isSuccessful || claims == null) return ErrorResult(CommonError.GENERAL)
            val address = claims["address"] as? Map<*, *>
            SuccessState(
                FastRegistrationUserUI(
                    address?.get("region") as? String, null, null, null, claims["email"] as? String,
                    claims["given_name"] as? String, claims["family_name"] as? String,
                    address?.get("street_address") as? String, claims["gender"] as? String, null,
                    address?.get("postal_code") as? String, address?.get("country") as? String,
                    value.phoneNumber, address?.get("locality") as? String, null
                )
            )
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }
}
