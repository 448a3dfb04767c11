package modules

import com.google.gson.Gson
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The network the object graph builds: the HTTP client that signs each request and renews an
 * expired session, and the Retrofit clients the REST interfaces are created on.
 */
class ModuleHolder {

    fun gson(): Gson = Gson()

    fun converterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    /**
     * Logs each request line and status only, so tokens and passwords stay out of the log.
     */
    fun loggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    fun okHttpClient(
        authInterceptor: Interceptor,
        authenticator: Authenticator,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .authenticator(authenticator)
        .addInterceptor(loggingInterceptor)
        .build()

    fun retrofit(client: OkHttpClient, converterFactory: GsonConverterFactory, baseUrl: HttpUrl): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
}
