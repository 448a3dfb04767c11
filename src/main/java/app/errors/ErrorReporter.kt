/*
 * Sends caught exceptions to the crash reporter and restarts the home activity when the failure
 * requires a restart. formatErrorMessage adds the stored appVersion in front of the error text.
 */
package app.errors

import activity.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import failure.RestartRequiredException
import reference.ActivityReference
import registry.AppRegistry

object ErrorReporter {

    @JvmField
    var appVersion = 0

    @JvmField
    val activityHost: ActivityReference? = AppRegistry.activityReference

    @JvmStatic
    fun formatErrorMessage(exception: String): String {
        return "\nversion: $appVersion  \nerrorMessage: $exception"
    }

    @JvmStatic
    fun handleException(e: Exception) {
        // activityHost is a val, so it is read only once, when the object initializes. While it is
        // null, no exception is recorded and no restart happens.
        val host = activityHost
        if (host != null) {
            CrashReporter.getInstance().recordException(e)
            if (e is RestartRequiredException) {
                (host.activity as BaseActivity).restartHomeActivity()
            }
        }
    }

}
