package utils

import be.evvaria.meridianbet.core.modelui.SettingsData

/**
 * The player's settings as last loaded; null until they are.
 */
object SettingsHolder {

    @JvmField
    var settings: SettingsData? = null
}
