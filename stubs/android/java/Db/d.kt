// Stand-in for the IPification SDK: not the vendor's code.
package Db

import android.app.Activity
import android.net.Uri
import com.ipification.mobile.sdk.android.IPificationServices
import com.ipification.mobile.sdk.android.callback.CellularCallback
import com.ipification.mobile.sdk.android.exception.IPificationError
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Runs an authentication request for an activity and reports its outcome to [g]. The SDK isn't
 * served here: the operator that covers the phone is the setting [IPificationServices.operatorUrl];
 * its authorization endpoint is asked for the code with the request's parameters, and with no
 * operator the request ends with an error.
 */
class d(activity: Activity) {

    @JvmField
    var c: Activity? = activity

    @JvmField
    var g: CellularCallback<String>? = null

    /** Whether the request named a channel. */
    @JvmField
    var d_2: Boolean = false

    /** The running request. */
    @JvmField
    var f: Kb.b_2? = null

    /** Ends the request with [error], reported under [code]. */
    fun b(error: Exception, code: Int) {
        c_2.b = false
        g?.onError(IPificationError("$code: ${error.message}"))
    }

    /** Runs [request] over the channel it names. */
    fun c(request: Kb.b_2) = authorize(request)

    /** Runs [request] over the cellular network. */
    fun d(request: Kb.b_2) = authorize(request)

    // The operator signs the phone in and redirects to the request's redirect URI with the code.
    private fun authorize(request: Kb.b_2) {
        val operator = IPificationServices.operatorUrl
            ?: return b(IllegalStateException("No operator covers the phone"), 1000)
        val query = linkedMapOf("client_id" to request.g, "redirect_uri" to request.i?.toString(),
            "response_type" to request.h, "scope" to request.k, "state" to request.l)
        request.c?.let { query.putAll(it) }
        val url = operator + "protocol/openid-connect/auth?" + query.filterValues { it != null }.entries
            .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.connectTimeout = request.e.toInt()
            connection.readTimeout = request.f.toInt()
            val status = connection.responseCode
            val code = connection.getHeaderField("Location")?.let { Uri.parse(it).getQueryParameter("code") }
            connection.disconnect()
            if (code == null) return b(IllegalStateException("The operator refused the sign-in ($status)"), 1000)
            c_2.b = false
            g?.onSuccess(code)
        } catch (e: IOException) {
            b(e, 1000)
        }
    }
}
