package sessionevents

import org.json.JSONObject

/**
 * One session event to send: its type (such as "SESSION_START"), the session's data and the
 * application's info.
 */
class SessionEvent(
    @JvmField val eventType: String,
    @JvmField val sessionData: Map<String, Any?>,
    @JvmField val applicationInfo: Map<String, Any?>,
) {
    /** The event as the JSON object the transport sends. */
    fun toJson(): String = JSONObject()
        .put("event_type", eventType)
        .put("session_data", JSONObject(sessionData))
        .put("application_info", JSONObject(applicationInfo))
        .toString()
}
