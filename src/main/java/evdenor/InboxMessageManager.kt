package evdenor

import android.content.Context
import android.content.SharedPreferences

/**
 * The user the SDK's messages and events are reported for, kept under "user_id" in the SDK's
 * store (evdenor_store). Until init has a context, the id is only held in memory.
 */
object InboxMessageManager {

    private var preferences: SharedPreferences? = null
    private var userId: String? = null

    /** Only the first call takes effect. */
    fun init(context: Context) {
        if (preferences == null) {
            preferences = context.applicationContext.getSharedPreferences("evdenor_store", 0)
            userId?.let { preferences?.edit()?.putString("user_id", it)?.commit() }
        }
    }

    fun getUserId(): String? = preferences?.getString("user_id", null) ?: userId

    @JvmStatic
    fun setUserId(userId: String?) {
        this.userId = userId
        preferences?.edit()?.putString("user_id", userId)?.commit()
    }
}
