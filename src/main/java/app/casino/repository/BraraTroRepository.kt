package app.casino.repository

import app.network2.BraraTroRemoteSource

/**
 * The bet builder's (BraraTro) data: [remote] makes the calls that add builder selections to the
 * ticket, remove them and fetch the offers.
 */
class BraraTroRepository(val remote: BraraTroRemoteSource) {

    /** Another name callers give [remote]. */
    val dataSource: BraraTroRemoteSource get() = remote
}
