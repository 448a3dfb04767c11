package remote

/** The events' server calls: live summaries and deltas, events by id, outrights. */
typealias LiveUpdater = app.network2.MeridianService
