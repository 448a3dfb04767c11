package app.analytics

import android.app.Application
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The push SDK's single event tracker. [initialize] creates it once for the application;
 * [setProperties] keeps values under a prefix (such as "rsys") that [track] adds to every event it
 * takes in.
 */
class Tracker private constructor(@JvmField val application: Application) {

    /** The properties set so far, by prefix. */
    @JvmField
    val properties: HashMap<String, Map<String, String>> = HashMap()

    /** The events tracked so far, each with the properties added. */
    @JvmField
    val events: MutableList<EventParams> = ArrayList()

    /** Runs the tracker's background work; shut down when its settings cannot be loaded. */
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /** Tracks the tracker's own event [name] (for example "infy" once its settings are loaded). */
    fun report(name: String, value: Any?) {
        val event = EventParams()
        event.put("wt.ev", name)
        if (value != null) event.put("wt.value", value.toString())
        track(event)
    }

    /** Replaces the properties kept under [prefix]. */
    @Synchronized
    fun setProperties(prefix: String, values: Map<String, String>) {
        properties[prefix] = HashMap(values)
    }

    /** Adds the kept properties to [event] and keeps it. */
    @Synchronized
    fun track(event: EventParams) {
        for (values in properties.values) {
            event.putAll(values)
        }
        events.add(event)
    }

    companion object {

        private var instance: Tracker? = null

        /** Creates the tracker for [application]; a later call keeps the first one. */
        @JvmStatic
        @Synchronized
        fun initialize(application: Application) {
            if (instance == null) {
                instance = Tracker(application)
            }
        }

        /** The tracker that [initialize] created; throws when it was not called yet. */
        @JvmStatic
        @Synchronized
        fun getInstance(): Tracker = instance ?: throw IllegalStateException("Tracker not initialized")
    }
}
