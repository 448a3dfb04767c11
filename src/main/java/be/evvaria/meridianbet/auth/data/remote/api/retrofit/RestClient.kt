package be.evvaria.meridianbet.auth.data.remote.api.retrofit

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The token server's client: one Retrofit on the base URL given to [init], with the client id and
 * secret that sign the token requests. The log shows each request line and status, never headers
 * or bodies, so tokens and passwords stay out of it.
 */
object RestClient {

    lateinit var retrofit: Retrofit

    private lateinit var clientId: String

    private lateinit var secret: String

    /**
     * @param url the token server's base URL, ending with "/".
     */
    fun init(url: String, clientId: String, secret: String) {
        this.clientId = clientId
        this.secret = secret
        val client = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun isInitialized(): Boolean = ::retrofit.isInitialized

    /**
     * @return the "Basic ..." authorization of the client id and secret.
     */
    fun basicAuthorization(): String = Credentials.basic(clientId, secret)
}
