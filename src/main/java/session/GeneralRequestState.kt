package session

import kotlinx.coroutines.Job

/** The general request of the session: whether one is active, and the job of the latest one. */
object GeneralRequestState {

    @JvmField
    var active: Boolean = false

    @JvmField
    var latestGeneralRequest: Job? = null
}
