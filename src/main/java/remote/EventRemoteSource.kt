package remote

/** The remote side of the standard event lists. */
typealias EventRemoteSource = app.data.flow.EventRemoteDataSource
