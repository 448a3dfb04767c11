package util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import log.Logger2
import org.json.JSONObject
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Static helpers of the push SDK: JSON reads, the SDK's date stamps, request maps and queries,
 * retry timing, and the intents and URIs its pushes carry.
 */
object AccessSettings {

    /** The pattern the SDK's stored stamps are read back with. */
    private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

    /**
     * json's string under key; null when json is null or the key is missing or JSON null.
     */
    @JvmStatic
    fun optString(key: String, json: JSONObject?): String? {
        if (json == null || !json.has(key) || json.isNull(key)) return null
        return json.optString(key)
    }

    /**
     * json's string under key, as [optString] reads it.
     */
    @JvmStatic
    fun getJsonString(key: String, json: JSONObject?): String? = optString(key, json)

    /**
     * Parses a stamp written as yyyy-MM-dd'T'HH:mm:ssZZZZZ.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseDate(text: String?): Date {
        if (text == null) throw ParseException("null date", 0)
        return SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text)
            ?: throw ParseException(text, 0)
    }

    /** date formatted with pattern in timeZone. */
    @JvmStatic
    fun formatDate(date: Date, pattern: String, timeZone: TimeZone): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = timeZone
        return format.format(date)
    }

    /** The current time formatted with pattern in the device's time zone. */
    @JvmStatic
    fun formatNow(pattern: String): String = formatDate(Date(), pattern, TimeZone.getDefault())

    /** The current time formatted with pattern in the device's time zone. */
    @JvmStatic
    fun formatCurrentDate(pattern: String): String = formatNow(pattern)

    /** The time from start to end in unit, truncated. */
    @JvmStatic
    fun timeBetween(start: Date, end: Date, unit: TimeUnit): Long =
        unit.convert(end.time - start.time, TimeUnit.MILLISECONDS)

    /** The time from start to end in unit, truncated. */
    @JvmStatic
    fun getDateDiff(start: Date, end: Date, unit: TimeUnit): Long = timeBetween(start, end, unit)

    /**
     * map as a JSON object's text; with pretty, indented by two spaces.
     */
    @JvmStatic
    fun toJsonString(map: Map<*, *>?, pretty: Boolean): String {
        val json = JSONObject()
        map?.forEach { (key, value) -> json.put(key.toString(), value) }
        return if (pretty) json.toString(2) else json.toString()
    }

    /**
     * text as a JSON object's text; text that is no JSON object throws.
     */
    @JvmStatic
    fun toJsonString(text: String): String = JSONObject(text.trim()).toString()

    /** Logs the JSON text a response brought. */
    @JvmStatic
    fun logJson(text: String?) {
        Logger2.v(2, "PIOU JSON: ", text)
    }

    /** Logs the JSON text a push brought. */
    @JvmStatic
    fun checkJson(text: String?) {
        logJson(text)
    }

    /** Logs each entry of map. */
    @JvmStatic
    fun dumpMap(map: Map<*, *>?) {
        map?.forEach { (key, value) -> Logger2.v(2, "PIOU ", key, " : ", value) }
    }

    /** Removes the entries whose value is null or an empty string. */
    @JvmStatic
    fun removeEmptyValues(map: MutableMap<*, *>?) {
        map?.values?.removeAll { it == null || (it is CharSequence && it.isEmpty()) }
    }

    /** Logs map's entries and removes those whose value is null or empty. */
    @JvmStatic
    fun sanitize(map: MutableMap<*, *>?) {
        dumpMap(map)
        removeEmptyValues(map)
    }

    /**
     * map's non-empty entries as key=value pairs joined by '&', UTF-8 encoded; with encodeKeys
     * false the keys go in as they are.
     */
    @JvmStatic
    fun encodeParams(map: Map<*, *>?, encodeKeys: Boolean): String {
        if (map == null) return ""
        val query = StringBuilder()
        for ((key, value) in map) {
            if (key == null || value == null || value.toString().isEmpty()) continue
            if (query.isNotEmpty()) query.append('&')
            query.append(if (encodeKeys) URLEncoder.encode(key.toString(), "UTF-8") else key)
            query.append('=').append(URLEncoder.encode(value.toString(), "UTF-8"))
        }
        return query.toString()
    }

    /**
     * The query an engagement sends; conversions encode their keys as well.
     */
    @JvmStatic
    fun buildQuery(map: Map<*, *>?, encodeKeys: Boolean): String = encodeParams(map, encodeKeys)

    /** Logs a request's params and drops those without a value. */
    @JvmStatic
    fun processRequestParams(params: MutableMap<*, *>?) {
        Logger2.v(2, "PIOU request params:")
        sanitize(params)
    }

    /** Server errors (5xx) are worth another attempt. */
    @JvmStatic
    fun isRetryableStatus(status: Int): Boolean = status in 500..599

    /** A failed request is worth another attempt when the server erred or no response came. */
    @JvmStatic
    fun shouldRetry(status: Int): Boolean = status == -1 || isRetryableStatus(status)

    /** The wait before the given attempt in milliseconds: one second doubled per attempt. */
    @JvmStatic
    fun backoffDelay(attempt: Int): Long = 1000L shl (attempt - 1).coerceIn(0, 10)

    /** Logs the intent's action, data and extras. */
    @JvmStatic
    fun dumpIntent(intent: Intent?) {
        if (intent == null) return
        Logger2.v(2, "PIOU action: ", intent.action, " data: ", intent.dataString)
        val extras = intent.extras ?: return
        for (key in extras.keySet()) {
            @Suppress("DEPRECATION")
            Logger2.v(2, "PIOU extra ", key, " : ", extras.get(key))
        }
    }

    /** Logs a received push broadcast. */
    @JvmStatic
    fun checkIntent(intent: Intent?) {
        dumpIntent(intent)
    }

    /** Logs the intent an opened push started the launcher with. */
    @JvmStatic
    fun prepareIntent(intent: Intent?) {
        dumpIntent(intent)
    }

    /**
     * intent made explicit for the first service that handles it; null when none does.
     */
    @JvmStatic
    fun resolveServiceIntent(context: Context, intent: Intent): Intent? {
        val services = context.packageManager.queryIntentServices(intent, 0)
        if (services.isEmpty()) return null
        val info = services[0].serviceInfo
        return Intent(intent).setClassName(info.packageName, info.name)
    }

    /**
     * The SDK's own schemes are "pio-<key>": the key of such a scheme, else null.
     */
    @JvmStatic
    fun lookupScheme(scheme: String?): String? {
        if (scheme == null || !scheme.startsWith("pio-")) return null
        return scheme.substring(4)
    }

    /** Whether scheme is one of the SDK's own "pio-" schemes. */
    @JvmStatic
    fun isAppScheme(context: Context, scheme: String?): Boolean = lookupScheme(scheme) != null

    /** Whether a receiver of this app takes uri's view broadcast. */
    @JvmStatic
    fun isAppUri(context: Context, uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
        return context.packageManager.queryBroadcastReceivers(intent, 0).isNotEmpty()
    }

    /** Whether this app handles uri, by a receiver or an activity. */
    @JvmStatic
    fun canHandleUri(context: Context, uri: Uri): Boolean {
        if (isAppUri(context, uri)) return true
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }

    /** Whether one of filters matches uri's scheme, host and path; without filters, any uri. */
    @JvmStatic
    fun matchesUri(filters: List<*>?, uri: Uri): Boolean {
        if (filters.isNullOrEmpty()) return true
        for (filter in filters) {
            if (filter is IntentFilter && filter.matchData(null, uri.scheme, uri) >= 0) return true
        }
        return false
    }
}
