package app.tasks2

import android.os.Looper

/**
 * The measurement service's store, which is only used on its worker thread.
 */
class DataStore(@JvmField val workerLooper: Looper) {

    /**
     * Throws IllegalStateException when called on another thread than the worker's.
     */
    fun checkWorkerThread() {
        if (Looper.myLooper() != workerLooper) throw IllegalStateException("Call expected from worker thread")
    }
}
