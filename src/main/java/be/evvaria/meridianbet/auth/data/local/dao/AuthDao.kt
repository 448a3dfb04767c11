package be.evvaria.meridianbet.auth.data.local.dao

import android.content.Context
import be.evvaria.meridianbet.auth.data.local.models.OauthData
import com.google.gson.Gson

/**
 * The auth repository: the stored token and the logged-in user's name, kept in the app's private
 * preferences. Each instance reads and writes the same store.
 */
class AuthDao(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * @return the stored token, or null when none is stored or it can't be read.
     */
    fun read(): OauthData? {
        val json = preferences.getString(KEY_OAUTH_DATA, null) ?: return null
        return try {
            Gson().fromJson(json, OauthData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun save(oauthData: OauthData) {
        preferences.edit().putString(KEY_OAUTH_DATA, Gson().toJson(oauthData)).apply()
    }

    fun getAccessToken(): String? = read()?.accessToken

    fun getRefreshToken(): String? = read()?.refreshToken

    /**
     * @return the stored token, whose session id a login carries on.
     */
    fun getAppAuth(): OauthData? = read()

    /**
     * Only the username is kept: nothing reads the password back, so it isn't stored.
     */
    fun saveUser(username: String, password: String) {
        preferences.edit().putString(KEY_USERNAME, username).apply()
    }

    fun getUsername(): String? = preferences.getString(KEY_USERNAME, null)

    /**
     * Drops the token and the username.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "auth_repository"
        const val KEY_OAUTH_DATA = "oauth_data"
        const val KEY_USERNAME = "username"
    }
}
