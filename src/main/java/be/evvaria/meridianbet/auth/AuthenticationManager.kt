/*
 * Singleton client for the authentication backend. init sets up RestClient and creates the
 * Retrofit Api. The suspend methods each build a call object and turn any thrown error into an
 * ErrorAuthState. Token responses then go through handleOauthResponse, which maps the body with
 * AppAuthDataMapper and stores it in AuthDao. The read-only getters build a fresh AuthDao on every
 * call and read the stored OauthData. init must run before any network method, or checkRestClient
 * throws.
 */
package be.evvaria.meridianbet.auth

import android.content.Context
import be.evvaria.meridianbet.auth.data.errors.ApiError
import be.evvaria.meridianbet.auth.data.errors.CustomError
import be.evvaria.meridianbet.auth.data.errors.ThrowableError
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import be.evvaria.meridianbet.auth.data.local.models.OauthData
import be.evvaria.meridianbet.auth.data.mappers.AppAuthDataMapper
import be.evvaria.meridianbet.auth.data.remote.api.retrofit.Api
import be.evvaria.meridianbet.auth.data.remote.api.retrofit.RestClient
import be.evvaria.meridianbet.auth.data.remote.calls.AppAuthCall
import be.evvaria.meridianbet.auth.data.remote.calls.AuthState
import be.evvaria.meridianbet.auth.data.remote.calls.ErrorAuthState
import be.evvaria.meridianbet.auth.data.remote.calls.GetOtpCodeCall
import be.evvaria.meridianbet.auth.data.remote.calls.LoginCall
import be.evvaria.meridianbet.auth.data.remote.calls.LogoutCall
import be.evvaria.meridianbet.auth.data.remote.calls.RefreshTokenCall
import be.evvaria.meridianbet.auth.data.remote.calls.SuccessAuthState
import be.evvaria.meridianbet.auth.data.remote.models.AuthResponse
import be.evvaria.meridianbet.auth.data.remote.models.HandleResponses
import be.evvaria.meridianbet.auth.data.remote.models.LoginResponse
import be.evvaria.meridianbet.auth.data.remote.models.LogoutResponse
import be.evvaria.meridianbet.auth.data.remote.util.parseError
import app.util.Clock
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Holds no cached token state of its own; every query goes back to AuthDao, so values written by
 * one method are seen by the next call.
 */
object AuthenticationManager {

    const val GENERAL_SCOPE = "GENERAL"

    const val ACCOUNT_SCOPE = "ACCOUNT"

    /**
     * Assigned only in init; reading it earlier throws an uninitialized-property exception, which
     * checkRestClient does not catch because it only checks RestClient.
     */
    private lateinit var api: Api

    lateinit var retrofit: Retrofit

    fun isLogged(context: Context): Boolean {
        // A null record or a null scope makes the comparison false. The check is a substring
        // match, so any scope string containing "ACCOUNT" counts as logged in.
        return AuthDao(context).read()?.scope?.contains(ACCOUNT_SCOPE) == true
    }

    /**
     * @return access token from auth repository if exist.
     */
    fun getAccessToken(context: Context): String? {
        return AuthDao(context).getAccessToken()
    }

    private fun checkRestClient() {
        if (RestClient.isInitialized().not()) {
            throw IllegalStateException("RestClient is not initialized")
        }
    }

    /**
     * @return time when token expired.
     */
    fun getTokenExpired(context: Context): Long? {
        return AuthDao(context).read()?.expiresAt
    }

    /**
     * @return scope value of token.
     */
    fun getTokenScope(context: Context): String? {
        return AuthDao(context).read()?.scope
    }

    fun getUsername(context: Context): String? {
        return AuthDao(context).getUsername()
    }

    /**
     * @return true if the stored token expiry time is before the current time.
     */
    fun shouldRefreshToken(context: Context): Boolean {
        // A missing expiry is treated as 0, so having no stored data reports that a refresh is
        // needed whenever Clock.now() is positive. Example: expiresAt 1000 and now 1500 gives
        // true.
        return (getTokenExpired(context) ?: 0) < Clock.now()
    }

    /**
     *  @param url is mobile api base url
     *  @param baseSecret is secret key provided from the backend side
     *
     *  Initialize [AuthenticationManager].
     */
    fun init(
        url: String,
        baseSecret: String,
        clientId: String = "android-meridianbet-rs"
    ) {
        // RestClient must be initialized first, because the next two lines read its retrofit
        // instance.
        RestClient.init(url, clientId, baseSecret)
        retrofit = RestClient.retrofit
        api = RestClient.retrofit.create(Api::class.java)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun authGuestUser(context: Context): AuthState<OauthData> {
        // This runs outside the try, so a missing init throws IllegalStateException to the caller
        // instead of returning an ErrorAuthState.
        checkRestClient()
        val response = try {
            AppAuthCall(api).call()
        } catch (t: Throwable) {
            return ErrorAuthState(ThrowableError(t))
        }

        return handleOauthResponse(HandleResponses(authResponse = response), context)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getOtpCode(username: String): AuthState<Any> {
        checkRestClient()
        val response = try {
            GetOtpCodeCall(api).call(username = username)
        } catch (t: Throwable) {
            return ErrorAuthState(ThrowableError(t))
        }

        // Success carries only Unit. A failure wraps the HTTP status message in a plain Throwable.
        return if (response.isSuccessful()) {
            SuccessAuthState(Unit)
        } else {
            ErrorAuthState(ThrowableError(Throwable(response.message())))
        }
    }

    /**
     *  login
     *  @param context for saving data in auth repository
     *  @param username typically user email
     *  @param password typically user password
     *  @param locale is selected locale code. For example: bg_BG.
     *
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun login(
        username: String,
        password: String,
        context: Context,
        locale: String,
        isLoginWithOtp: Boolean = false,
        shouldSave: Boolean = true
    ): AuthState<OauthData> {
        // The DAO is created before checkRestClient runs, so local storage is touched even when
        // the client is not ready.
        val authDao = AuthDao(context)
        checkRestClient()
        val response = try {
            val appAuth = authDao.getAppAuth()
            // The session id comes from any stored app-auth record. It is null when nothing is
            // stored, and LoginCall receives that null.
            val sessionId: String? = appAuth?.sessionId
            LoginCall(api).call(
                username = username,
                password = password,
                sessionId = sessionId,
                locale = locale,
                loginOtp = isLoginWithOtp
            )
        } catch (t: Throwable) {
            return ErrorAuthState(ThrowableError(t))
        }

        // Credentials are saved on HTTP success alone, before the body is mapped. A null body or a
        // mapping failure still leaves them stored.
        if (shouldSave && response.isSuccessful()) {
            authDao.saveUser(username = username, password = password)
        }

        // shouldSave also controls whether the mapped OauthData is persisted. When it is false,
        // the token is only returned.
        return handleOauthResponse(
            HandleResponses(loginResponse = response),
            context,
            shouldSave
        )
    }

    /**
     *  Taking refresh token from [AuthDao].
     *  Function fetch new access token and save it into [AuthDao] if operation is successful.
     *  @param context for accessing to [AuthDao].
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun refreshToken(context: Context): AuthState<OauthData> {
        checkRestClient()
        val authDao = AuthDao(context)

        // Without a stored refresh token, no request is sent and a CustomError comes back at once.
        val refreshToken = authDao.getRefreshToken()
            ?: return ErrorAuthState(CustomError(data = "No data in repository"))

        val response = try {
            RefreshTokenCall(api).call(refreshToken = refreshToken)
        } catch (t: Throwable) {
            return ErrorAuthState(ThrowableError(t))
        }
        return handleOauthResponse(HandleResponses(authResponse = response), context)
    }

    /**
     *  Logout from auth.
     *  @param context for accessing to [AuthDao].
     *
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun logout(context: Context): AuthState<LogoutResponse> {
        checkRestClient()
        val authDao = AuthDao(context)
        // With no access token stored, no request is made and the method reports success with an
        // empty LogoutResponse.
        val accessToken = authDao.getAccessToken() ?: return SuccessAuthState(LogoutResponse())
        val response =
            try {
                LogoutCall(api).call(
                    accessToken = "Bearer $accessToken"
                )
            } catch (t: Throwable) {
                // Local auth data is cleared even when the request throws, so the device always
                // ends up logged out locally.
                authDao.clear()
                return ErrorAuthState(ThrowableError(t))
            }

        authDao.clear()
        return if (response.isSuccessful()) {
            SuccessAuthState(response.body())
        } else {
            // The text includes only the HTTP status, for example "Error code: 401".
            ErrorAuthState(CustomError(data = "Error code: ${response.code()}"))
        }
    }

    /**
     *  Overwrites the access token in the auth repository.
     *  @param context for accessing to [AuthDao].
     *
     */
    fun resetToken(context: Context) {
        val dao = AuthDao(context)
        // The access token is replaced with a fixed literal and every other field is kept. When
        // nothing is stored, nothing is written.
        val oauthData = dao.read()?.apply {
            accessToken = "dasdas"
        }
        if (oauthData != null) {
            dao.save(oauthData)
        }
    }

    @Suppress("TYPEALIAS_EXPANSION_DEPRECATION")
    private fun handleOauthResponse(
        response: HandleResponses,
        context: Context,
        shouldSave: Boolean = true
    ): AuthState<OauthData> {
        val dao = AuthDao(context)
        // authResponse is checked first. If both responses were set, loginResponse would be
        // ignored.
        response.authResponse?.let {
            return if (it.isSuccessful()) {
                it.body()?.let { authResponse ->
                    try {
                        val oauthData = AppAuthDataMapper.map(response = authResponse)
                        if (shouldSave) {
                            dao.save(oauthData)
                        }
                        SuccessAuthState(oauthData)
                    } catch (t: Throwable) {
                        ErrorAuthState(ThrowableError(t))
                    }
                } ?: ErrorAuthState(data = CustomError("response.body() = null"))
            } else {
                // The non-success error body is parsed by parseError and wrapped as an ApiError.
                ErrorAuthState(ApiError(response.authResponse!!.parseError()))
            }
        }
        // Login responses follow the same path: a non-success becomes an ApiError, a null body
        // becomes a CustomError, and mapping errors become a ThrowableError.
        response.loginResponse?.let { itr_ ->
            if (itr_.isSuccessful().not()) {
                return ErrorAuthState(ApiError(response.loginResponse!!.parseError()))
            }
            return response.loginResponse?.body()?.let { authResponse ->
                try {
                    val oauthData = AppAuthDataMapper.map(response = authResponse)
                    if (shouldSave) {
                        dao.save(oauthData)
                    }
                    SuccessAuthState(oauthData)
                } catch (t: Throwable) {
                    ErrorAuthState(ThrowableError(t))
                }
            } ?: ErrorAuthState(data = CustomError("response.body() = null"))
        }
        // Reached only when neither response field was set.
        return ErrorAuthState(data = CustomError("response.body() = null"))
    }

    @Suppress("TYPEALIAS_EXPANSION_DEPRECATION")
    private fun getErrorResponse(response: Response<AuthResponse>): CustomError {
        // The message is read from error.message in the JSON error body. A null body or malformed
        // JSON falls back to the exception's own message.
        val message = try {
            val errorResponse = response.errorBody()!!.string()
            val jObjError = JSONObject(errorResponse)
            jObjError.getJSONObject("error").getString("message")
        } catch (e: Exception) {
            e.message
        }
        // Example: a 400 response with no usable message gives "code:400. not defined".
        return CustomError("code:${response.code()}. ${message ?: "not defined"}")
    }
}
