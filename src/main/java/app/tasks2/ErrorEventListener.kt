package app.tasks2

import android.os.Bundle

/**
 * Receives error events to log with the measurement service.
 */
interface ErrorEventListener {
    fun logErrorEvent(bundle: Bundle?, origin: String?)
}
