package config

import android.content.Context
import app.analytics.ConfigKey

/**
 * Reads the tracker's settings from the app's string resources.
 */
class ConfigReader(private val context: Context) {

    /** The value of [setting]'s string resource; null when the app has none. */
    fun read(setting: ConfigKey): String? {
        val id = context.resources.getIdentifier(setting.resourceName, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }
}
