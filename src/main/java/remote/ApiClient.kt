package remote

/** The authorized API's calls for bets, balance, profile and tickets. */
typealias ApiClient = app.network2.MeridianRemoteSource
