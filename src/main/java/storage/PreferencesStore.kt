package storage

import android.content.SharedPreferences
import app.network2.ConfigurationRemoteSource
import be.evvaria.meridianbet.core.usecase.model.ChangePasswordValue
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The app's stored settings, in its shared preferences: the selected language (empty when none is
 * stored) and the other values callers read from [preferences] directly. The account's own
 * settings that the server keeps (its password) go to [remote].
 */
class PreferencesStore(val preferences: SharedPreferences, private val remote: ConfigurationRemoteSource) {

    fun getSelectedLanguage(): String = preferences.getString("SELECTED_LANGUAGE", "") ?: ""

    fun setSelectedLanguage(language: String) {
        preferences.edit().putString("SELECTED_LANGUAGE", language).apply()
    }

    /** Changes the signed-in account's password on the server; the server checks the values. */
    suspend fun changePassword(value: ChangePasswordValue): Result<Unit?> = remote.changePassword(value)
}
