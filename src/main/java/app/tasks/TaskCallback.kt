package app.tasks

import android.util.Log
import com.google.android.datatransport.TransportScheduleCallback

/**
 * Hears whether an event was scheduled for upload; kind 14 is a session event, whose failure is
 * logged.
 */
class TaskCallback(@JvmField val kind: Int) : TransportScheduleCallback {

    override fun onSchedule(error: Exception?) {
        if (error != null) {
            Log.w("SessionEvents", "Sending the session event failed", error)
        }
    }
}
