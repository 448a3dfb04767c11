package be.evvaria.meridianbet.auth.data.remote.api.retrofit

import be.evvaria.meridianbet.auth.data.remote.models.AuthResponse
import be.evvaria.meridianbet.auth.data.remote.models.LoginResponse
import be.evvaria.meridianbet.auth.data.remote.models.LogoutResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The token server (OAuth 2.0). Token requests are form posts signed with the client's Basic
 * credentials; a null field is left out of the form. Paths have no leading slash, so they resolve
 * under the base URL's path, which must end with "/".
 */
interface Api {

    /**
     * A guest token: grant_type "client_credentials".
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun appAuth(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String,
    ): Response<AuthResponse>

    /**
     * A user's token: grant_type "password". With loginOtp the password is the one-time code.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun login(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("session_id") sessionId: String?,
        @Field("locale") locale: String,
        @Field("login_otp") loginOtp: Boolean,
    ): Response<LoginResponse>

    /**
     * A new token for a refresh token: grant_type "refresh_token".
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
    ): Response<AuthResponse>

    /**
     * Sends the user a one-time login code.
     */
    @FormUrlEncoded
    @POST("oauth/otp")
    suspend fun getOtpCode(
        @Header("Authorization") authorization: String,
        @Field("username") username: String,
    ): Response<Unit>

    /**
     * The authorization is the user's "Bearer ..." access token.
     */
    @POST("oauth/logout")
    suspend fun logout(
        @Header("Authorization") accessToken: String,
    ): Response<LogoutResponse>
}
