package config

import storage.PreferencesStore

/**
 * Gives the session view model and the main screen the preferences store that holds the app
 * settings (THEME_TYPE) and the betting settings (ENABLE_DIRECT_PLAYING).
 */
class ConfigRepository(val storage: PreferencesStore)
