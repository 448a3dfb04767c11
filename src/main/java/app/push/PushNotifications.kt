/*
 * Forwards a Firebase push token and a user ID to the EvdeNor push and inbox managers. Both
 * methods share one gate: state must hold a context and a listConverter, and
 * enableEvdenorAndInfinityOracle must be true. Failures inside the SDK calls are caught and
 * logged, not rethrown, while a missing configuration still throws.
 */
package app.push

import android.text.TextUtils
import config.AppState
import evdenor.InboxMessageManager
import evdenor.EvdeNorManager
import evdenor.PushManager
import app.chat.support.RequestBuilder
import storage.AnalyticsContainer

object PushNotifications {

    val client = AnalyticsContainer()
    /**
     * Its context and listConverter are read on every call; until both are set, both methods
     * return with no effect.
     */
    val state = RequestBuilder()

    /**
     * Does nothing unless both context and listConverter are set. A missing AppState.meridianConfig throws
     * here, outside the try, so the caller sees it.
     */
    fun registerPushToken(firebaseToken: String) {
        val context = state.context
        if (context != null && state.listConverter != null) {
            val config = AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")
            // Compared with == true, so a null flag counts as disabled.
            if (config.enableEvdenorAndInfinityOracle == true) {
                try {
                    // The manager is obtained with the context before the token update, though the
                    // returned instance is not kept.
                    EvdeNorManager.getInstance(context)
                    // An empty token skips the update silently.
                    if (!TextUtils.isEmpty(firebaseToken)) {
                        PushManager.INSTANCE.updateToken(firebaseToken)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun registerUserId(userId: String) {
        val context = state.context
        if (context != null && state.listConverter != null) {
            val config = AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")
            if (config.enableEvdenorAndInfinityOracle == true) {
                try {
                    val manager = EvdeNorManager.getInstance(context)
                    // The inner try sends failures of the user change to the manager's crash
                    // logger; the outer catch handles getInstance failing by printing the trace.
                    try {
                        // The inbox user ID is set before onUserChanged is called.
                        InboxMessageManager.setUserId(userId)
                        manager.onUserChanged()
                    } catch (e: Exception) {
                        val crashLogger = manager.crashLogger
                        Thread.currentThread()
                        crashLogger.saveCrashLog(e)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
