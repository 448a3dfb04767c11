package api

import config.DatabaseConfig

/**
 * The remote side that [app.casino.repository.LeagueRepository] is built with, next to its local
 * source. The repository reads the leagues from the database only, so it calls nothing here.
 * The cellular check uses it too: connection and target are the request to send over the cellular
 * network, and errors go to errorListener.
 */
class ApiFactory {
    @JvmField
    var connection: Any? = null
    @JvmField
    var target: Any? = null
    @JvmField
    var errorListener: ((DatabaseConfig) -> Unit)? = null

    fun reportError(error: DatabaseConfig) {
        errorListener?.invoke(error)
    }
}
