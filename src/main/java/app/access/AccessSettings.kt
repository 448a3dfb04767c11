package app.access

import kotlinx.coroutines.Job

/**
 * Process-wide state of the access-time limit: the chosen limit, when its window started (0 when
 * none runs), and the pending wait for the window's end.
 */
object AccessSettings {

    /**
     * The limit's name, e.g. "ONE_HOUR"; null counts as "UNLIMITED_ACCESS".
     */
    @JvmField
    var accessLimit: String? = null

    /** Another name callers give [accessLimit]. */
    val current: String? get() = accessLimit

    @JvmField
    var lastFetchTime: Long = 0L

    @JvmField
    var isWaiting: Boolean = false

    @JvmField
    var job: Job? = null
}
