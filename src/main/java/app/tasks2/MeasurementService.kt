package app.tasks2

/**
 * The measurement service as its client-side listeners see it: its store, and whether it is
 * running.
 */
class MeasurementService(@JvmField val store: DataStore?) {

    @Volatile
    @JvmField
    var running: Boolean = false

    /**
     * Throws IllegalStateException when the service is not running.
     */
    fun ensureRunning() {
        if (!running) throw IllegalStateException("Not running")
    }
}
