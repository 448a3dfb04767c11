package app.tasks2

import android.os.Looper

/**
 * The measurement service's store, which is only used on its worker thread.
 */
class DataStore(@JvmField val workerLooper: Looper) {

    // Recorded measurement events and user properties, kept until uploaded or cleared.
    @JvmField
    val events = ArrayList<android.os.Bundle>()
    @JvmField
    val userProperties = HashMap<String, Any?>()

    /**
     * Drops the recorded events, e.g. when a session timed out.
     */
    fun clearStale() {
        events.clear()
    }

    /**
     * Throws IllegalStateException when called on another thread than the worker's.
     */
    fun checkWorkerThread() {
        if (Looper.myLooper() != workerLooper) throw IllegalStateException("Call expected from worker thread")
    }
}
