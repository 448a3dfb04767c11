package config

import api.ApiConfig
import be.evvaria.meridianbet.auth.AuthenticationManager

/**
 * The settings the object graph is built with: where the REST API and the token server are, and
 * the secret that signs the token requests. A run or a test sets them before it creates the graph.
 */
class AppConfig {

    /**
     * The REST API's base URL that the Retrofit clients are built on: api.ApiConfig.BASE_URL as it
     * is when the client is built.
     */
    fun baseUrl(): String = ApiConfig.BASE_URL

    /**
     * Starts the token client on the token server: [tokenServerUrl], or the REST API's own host
     * when that is null.
     */
    fun initTokenClient() {
        AuthenticationManager.init(tokenServerUrl ?: ApiConfig.BASE_URL, tokenSecret)
    }

    companion object {

        /**
         * The token server's base URL, ending with "/". Null means the REST API's host serves the
         * tokens too.
         */
        @JvmField
        var tokenServerUrl: String? = null

        /**
         * The client secret of the token requests (their Basic authorization). The default is a
         * placeholder that a token server on this machine accepts; a run against another server
         * sets that server's secret.
         */
        @JvmField
        var tokenSecret: String = "local"
    }
}
