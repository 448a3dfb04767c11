package app.tasks2

/**
 * Tracks the sessions of the measurement service that owns it; its work runs on the owner's
 * worker thread, and only after the tracker was started.
 */
class SessionTracker(@JvmField val owner: Any?) {

    @JvmField
    var started: Boolean = false

    /**
     * Throws IllegalStateException when not called on the owner's worker thread.
     */
    fun checkOnWorker() {
        (owner as AnalyticsService).dataStore().checkWorkerThread()
    }

    fun checkWorkerThread() = checkOnWorker()

    /**
     * Throws IllegalStateException when the tracker was not started yet.
     */
    fun checkStarted() {
        if (!started) throw IllegalStateException("Not initialized")
    }
}
