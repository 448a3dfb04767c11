package storage

import android.content.SharedPreferences

/**
 * The app's stored settings, in its shared preferences: the selected language (empty when none is
 * stored) and the other values callers read from [preferences] directly.
 */
class PreferencesStore(val preferences: SharedPreferences) {

    fun getSelectedLanguage(): String = preferences.getString("SELECTED_LANGUAGE", "") ?: ""

    fun setSelectedLanguage(language: String) {
        preferences.edit().putString("SELECTED_LANGUAGE", language).apply()
    }
}
