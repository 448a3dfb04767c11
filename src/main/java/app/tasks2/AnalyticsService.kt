package app.tasks2

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.HandlerThread

/**
 * The measurement service of the process: its persisted preferences, log, event recorder and flag
 * config. Its work runs on one worker thread (see dataStore()).
 */
class AnalyticsService private constructor(context: Context) {

    /** A long value persisted under one key. */
    class LongPref(private val sp: SharedPreferences, private val key: String) {
        fun get(): Long = sp.getLong(key, 0L)
        fun set(value: Long) = sp.edit().putLong(key, value).apply()
    }

    /** A boolean value persisted under one key. */
    class BooleanPref(private val sp: SharedPreferences, private val key: String) {
        fun get(): Boolean = sp.getBoolean(key, false)
        fun set(value: Boolean) = sp.edit().putBoolean(key, value).apply()
    }

    /** A string value persisted under one key. */
    class StringPref(private val sp: SharedPreferences, private val key: String) {
        fun get(): String? = sp.getString(key, null)
        fun set(value: String?) = sp.edit().putString(key, value).apply()
    }

    /**
     * The persisted session state. A session times out after 30 minutes without activity.
     */
    class Prefs(@JvmField val sp: SharedPreferences) {
        @JvmField val lastActiveTime = LongPref(sp, "last_active_time")
        @JvmField val pendingSession = BooleanPref(sp, "pending_session")
        @JvmField val currentSessionId = LongPref(sp, "session_id")
        @JvmField val rolloutState = StringPref(sp, "rollout_state")

        fun hasSessionTimedOut(now: Long): Boolean = now - lastActiveTime.get() > SESSION_TIMEOUT_MS
    }

    /** The flags switched on for this service; nothing is on by default. */
    class Config(@JvmField val sp: SharedPreferences) {
        fun isFlagEnabled(appId: String?, flag: String): Boolean = sp.getBoolean(flag, false)
    }

    /**
     * Records user properties and events; they stay in the data store until uploaded or cleared.
     */
    class Events(private val store: DataStore, private val logger: Logger) {
        fun setUserProperty(timestamp: Long, value: Any?, origin: String, name: String) {
            store.userProperties[name] = value
            logger.verbose.logThree("Setting user property", origin, name, value)
        }

        fun logEvent(timestamp: Long, params: Bundle, origin: String, name: String) {
            store.events.add(Bundle(params).apply {
                putString("_o", origin)
                putString("_n", name)
                putLong("_t", timestamp)
            })
            logger.verbose.logTwo(origin, name, "Logging event")
        }
    }

    private val sp: SharedPreferences = context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE)
    private val store: DataStore =
        DataStore(HandlerThread("Measurement Worker").apply { start() }.looper)

    @JvmField val prefs = Prefs(sp)
    @JvmField val logger = Logger("Measurement")
    @JvmField val config = Config(sp)
    @JvmField val events = Events(store, logger)

    fun dataStore(): DataStore = store

    fun isEnabled(): Boolean = sp.getBoolean("measurement_enabled", true)

    companion object {
        const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L

        @Volatile
        private var instance: AnalyticsService? = null

        @JvmStatic
        fun getInstance(context: Context, params: Bundle?, appId: Long?): AnalyticsService =
            instance ?: synchronized(this) {
                instance ?: AnalyticsService(context.applicationContext ?: context).also { instance = it }
            }

        /** Each check throws IllegalStateException when the component was not created. */
        @JvmStatic
        fun checkStore(prefs: Prefs?) {
            if (prefs == null) throw IllegalStateException("Component not created")
        }

        @JvmStatic
        fun checkLogger(logger: Logger?) {
            if (logger == null) throw IllegalStateException("Component not created")
        }

        @JvmStatic
        fun checkComponent(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
