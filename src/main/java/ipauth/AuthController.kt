package ipauth

import android.app.Activity
import android.content.Context
import android.net.Uri
import auth.AuthListener
import authrequest.AuthRequest
import authstore.AuthStore
import authtask.AuthTask
import com.ipification.mobile.sdk.android.IPConfiguration

/**
 * Runs a phone-number sign-in for an activity. listener gets the outcome; taskListener gets each
 * request's result first (it follows redirects and may retry once when retryEnabled is set).
 */
class AuthController(
    @JvmField val activity: Activity,
    @JvmField var listener: AuthListener?,
) {
    @JvmField
    val context: Context = activity.applicationContext
    @JvmField
    var taskListener: AuthListener? = listener
    @JvmField
    var retryEnabled: Boolean = false
    @JvmField
    var retried: Boolean = false
    // The URI of the last started sign-in, used for the retry.
    @JvmField
    var request: Uri? = null

    fun startAuth(uri: Uri) {
        request = uri
        val authRequest = AuthRequest().apply {
            endpoint = uri
            connectTimeout = 10000L
            readTimeout = 10000L
            redirectUri = IPConfiguration.getInstance().d
            responseType = "code"
            scope = "openid ip:phone_verify"
        }
        val task = AuthTask()
        task.enabled = true
        task.context = context
        task.request = authRequest
        task.listener = taskListener
        task.store = AuthStore.from(context) as AuthStore
        task.execute()
    }
}
