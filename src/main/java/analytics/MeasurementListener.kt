package analytics

import android.os.Bundle

/**
 * Hears each event the measurement service logs: its origin, name, params and time (ms).
 */
interface MeasurementListener {
    fun onEvent(origin: String, name: String, params: Bundle, timestamp: Long)
}
