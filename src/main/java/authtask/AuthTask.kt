/*
 * Turns an AuthRequest into one HTTP GET whose query carries its params and OAuth values, and maps
 * the raw answer to an AuthResult without following redirects. execute saves the request's state
 * to the store, runs send on a new thread, and posts the result or a Payload error back through a
 * main-looper Handler. The fields must be set before execute; with no request, or enabled false,
 * it returns without a callback.
 */
package authtask

import android.content.Context
import android.os.Handler
import android.os.Looper
import auth.AuthListener
import authrequest.AuthRequest
import authresult.AuthResult
import authresult.CompletedResult
import authresult.RedirectResult
import authstore.AuthStore
import payload.Payload
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends one auth request on a background thread and reports to listener on the main thread: a
 * redirect to the request's redirect URI completes the sign-in with its code, another redirect
 * gives a RedirectResult, and any other answer or a failure is an error. Nothing is sent unless
 * enabled is set.
 */
class AuthTask {
    @JvmField
    var enabled: Boolean = false
    @JvmField
    var context: Context? = null
    @JvmField
    var request: AuthRequest? = null
    @JvmField
    var listener: AuthListener? = null
    @JvmField
    var store: AuthStore? = null

    fun execute() {
        val request = request ?: return
        if (!enabled) return
        // Saved before the request is sent; with no store set, nothing is kept.
        store?.put("state", request.state)
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val result = send(request)
                main.post { listener?.onAuthResult(result) }
            } catch (e: IOException) {
                val error = Payload(4)
                error.text = "Error: " + e.message
                error.code = 1001
                error.extra = e
                main.post { listener?.onError(error) }
            }
        }.start()
    }

    private fun send(request: AuthRequest): AuthResult {
        // endpoint must be set; the request's params come first in the query, then each OAuth
        // value only when it is non-null.
        val builder = request.endpoint!!.buildUpon()
        request.params?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        request.responseType?.let { builder.appendQueryParameter("response_type", it) }
        request.scope?.let { builder.appendQueryParameter("scope", it) }
        request.redirectUri?.let { builder.appendQueryParameter("redirect_uri", it.toString()) }
        request.state?.let { builder.appendQueryParameter("state", it) }
        request.nonce?.let { builder.appendQueryParameter("nonce", it) }
        request.loginHint?.let { builder.appendQueryParameter("login_hint", it) }
        val connection = URL(builder.build().toString()).openConnection() as HttpURLConnection
        try {
            // A 3xx is read here rather than followed, so its Location header stays visible.
            connection.instanceFollowRedirects = false
            // The millisecond timeouts are narrowed to Int; 0 leaves HttpURLConnection with no
            // timeout.
            connection.connectTimeout = request.connectTimeout.toInt()
            connection.readTimeout = request.readTimeout.toInt()
            val status = connection.responseCode
            val location = connection.getHeaderField("Location")
            // A 302 whose Location begins with the redirect URI and carries code=abc yields
            // CompletedResult("abc"); a 302 elsewhere gives a RedirectResult; a 200 throws "HTTP
            // 200".
            if (status in 300..399 && location != null) {
                val redirect = request.redirectUri
                if (redirect != null && location.startsWith(redirect.toString())) {
                    return CompletedResult(android.net.Uri.parse(location).getQueryParameter("code"))
                }
                return RedirectResult(location, request.params)
            }
            throw IOException("HTTP $status")
        } finally {
            // Runs on every path, including the throw.
            connection.disconnect()
        }
    }
}
