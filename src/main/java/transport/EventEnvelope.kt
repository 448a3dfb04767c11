package transport

import com.google.android.datatransport.Event
import com.google.android.datatransport.Priority

/**
 * An event carrying payload, to upload with the given priority: HIGHEST at once, VERY_LOW as
 * telemetry, anything else with the default priority.
 */
fun <T> EventEnvelope(payload: T, priority: Priority): Event<T> = when (priority) {
    Priority.HIGHEST -> Event.ofUrgent(payload)
    Priority.VERY_LOW -> Event.ofTelemetry(payload)
    else -> Event.ofData(payload)
}
