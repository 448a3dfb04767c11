package app.chat.support

import app.auth.MeridianApi
import retrofit2.Retrofit

/**
 * The REST client of the bank accounts: the app's API and the Retrofit it was created on, which
 * reads the error bodies. The object graph sets both right after construction.
 */
class MeridianApiClient {

    lateinit var meridianApi: MeridianApi

    lateinit var retrofit: Retrofit
}
