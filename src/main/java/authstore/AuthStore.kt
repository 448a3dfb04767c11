package authstore

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the values of the auth request in progress (such as its state) in private preferences.
 */
class AuthStore private constructor(private val prefs: SharedPreferences) {

    fun put(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun from(context: Context): Any = AuthStore(context.getSharedPreferences("ip_auth_store", Context.MODE_PRIVATE))
    }
}
