package util

import org.json.JSONObject

/**
 * Static helpers of the push SDK.
 */
object AccessSettings {

    /**
     * json's string under key; null when json is null or the key is missing or JSON null.
     */
    @JvmStatic
    fun optString(key: String, json: JSONObject?): String? {
        if (json == null || !json.has(key) || json.isNull(key)) return null
        return json.optString(key)
    }
}
