package remote

/** The session's server calls (session refresh, user settings and profile). */
typealias SyncClient = app.network2.MeridianSessionSource
