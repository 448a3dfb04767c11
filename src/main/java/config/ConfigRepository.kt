package config

import app.viewmodel.SessionKeyValue

import storage.PreferencesStore

/**
 * Gives the session view model and the main screen the preferences store that holds the app
 * settings (THEME_TYPE) and the betting settings (ENABLE_DIRECT_PLAYING).
 */
class ConfigRepository(val storage: PreferencesStore) {

    /** The key of the push session stored in the preferences; empty before the first session. */
    fun sessionKey(): SessionKeyValue = SessionKeyValue(storage.preferences.getString("SESSION_KEY", "") ?: "")
}
