package ipif

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * IPification's OpenID Connect server: trades the authorization code of a mobile-operator sign-in
 * for tokens. The base URL is the realm's, ending with "/"
 * (https://api.ipification.com/auth/realms/ipification/ or the stage one), whose auth endpoint
 * the code opens at protocol/openid-connect/auth; this is the token endpoint beside it.
 */
interface IpifApi {

    /**
     * The arguments come by position: content type, code, redirect URI, grant type
     * ("authorization_code"), PKCE code verifier, client id and client secret.
     */
    @FormUrlEncoded
    @POST("protocol/openid-connect/token")
    suspend fun requestToken(
        @Header("Content-Type") contentType: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): Response<Any>

    /** The claims of the signed-in user; [authorization] is "Bearer " and the access token. */
    @GET("protocol/openid-connect/userinfo")
    suspend fun getUserInfo(
        @Header("Authorization") authorization: String,
    ): Response<Map<String, Any?>>
}
