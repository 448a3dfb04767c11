package app.analytics

import android.content.Context

/**
 * Where the tracker's settings are read from.
 */
interface ConfigSource {
    val context: Context
}

/**
 * The tracker's settings kept as string resources of the app (res/values/oracle.xml).
 */
class ResourceConfigSource(override val context: Context) : ConfigSource

/** Checks a value read for a setting before it is used. */
fun interface ConfigValidator {
    fun isValid(value: String?): Boolean
}

/**
 * The tracker's settings: each is read from the string resource [resourceName] and kept in
 * [value] when [validator] accepts it; otherwise it keeps [value] as it was.
 */
enum class ConfigKey(val resourceName: String, val validator: ConfigValidator) {
    /** The account the events are collected for. */
    ACCOUNT_GUID("ora_dc_account_guid", ConfigValidator { !it.isNullOrEmpty() }),

    /** Where the events are sent. */
    COLLECTION_URL("ora_dc_collection_url", ConfigValidator { it != null && it.startsWith("http") }),

    /** How often (in milliseconds) the collected events are sent. */
    SEND_INTERVAL_MILLIS("ora_dc_send_interval_millis", ConfigValidator { it?.toLongOrNull()?.let { ms -> ms > 0 } == true });

    @Volatile
    var value: String? = null
}
