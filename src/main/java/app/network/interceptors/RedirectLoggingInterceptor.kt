/*
 * OkHttp interceptor that adds device headers, and optionally SIM headers, to requests whose URL
 * contains targetUrlMarker. It then turns qualifying 3xx responses into 200 responses that carry
 * the redirect location as body text. Every response's location header is stored in
 * IPConfiguration's lastLocation, where it stays until the next response. A redirect is rewritten
 * when its location mentions allowedHost or it carries an imbox_session_id header; all other
 * responses pass through unchanged. The SIM header rules match DeviceHeaderInterceptor's, but they
 * run only when sendSimHeaders is true.
 */
package app.network.interceptors

import android.content.Context
import android.os.Build
import com.ipification.mobile.sdk.android.IPConfiguration
import com.ipification.mobile.sdk.android.utils.NetworkUtils
import com.ipification.mobile.sdk.android.utils.SimInfoProvider
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain

class RedirectLoggingInterceptor(
    ctx: Context,
    val targetUrlMarker: String,
    val allowedHost: String,
    sendSimHeaders: Boolean?,
) : Interceptor {
    val appContext: Context = ctx
    val simInfo: SimInfoProvider = SimInfoProvider.get(ctx)
    /**
     * The value is unwrapped at construction, so passing null throws NullPointerException when the
     * interceptor is created.
     */
    val sendSimHeaders: Boolean = sendSimHeaders!!

    override fun intercept(rawChain: Interceptor.Chain): Response {
        val chain = rawChain as RealInterceptorChain
        ensureConfiguration()
        val request = chain.request()
        ensureConfiguration()
        val t1 = System.nanoTime()
        val connection = chain.connection()
        // The formatted trace lines are built but not written anywhere.
        String.format("--> Sending request %s on %s%n%s", request.url, connection, request.headers)
        ensureConfiguration()
        val response =
            if (request.url.toString().contains(targetUrlMarker)) {
                val builder = request.newBuilder()
                builder.header("ip-sdk-version", "2.1.3")
                builder.header("device-type", "android")
                builder.header("device-name", Build.MANUFACTURER + " - " + Build.MODEL)
                builder.header("os-version", Build.VERSION.RELEASE)
                builder.header("os-sdk", Build.VERSION.SDK_INT.toString())
                // When false, only the device and OS headers are added.
                if (sendSimHeaders) {
                    val net = NetworkUtils
                    val sim1 = simInfo.sim1()
                    val dualSim = simInfo.isDualSim()
                    builder.header("mcc-1", sim1.mcc())
                    builder.header("mnc-1", sim1.mnc())
                    builder.header("mnc-1-state", sim1.state.toString())
                    builder.header("mnc-1-signal-strength", sim1.signalStrength().toString())
                    builder.header("mnc-1-error-msg", sim1.errorMessage())
                    builder.header("dual-sim-phone", if (dualSim) "yes" else "no")
                    builder.header("wifi", if (net.isWifiEnabled(appContext)) "yes" else "no")
                    if (dualSim) {
                        val sim2 = simInfo.sim2()
                        if (sim2.mnc() != sim1.mnc() || sim2.state == 5) {
                            builder.header("mcc-2", sim2.mcc())
                            builder.header("mnc-2", sim2.mnc())
                        }
                        builder.header("mnc-2-state", sim2.state.toString())
                        builder.header("mnc-2-signal-strength", sim2.signalStrength().toString())
                        builder.header("mnc-2-error-msg", sim2.errorMessage())

                        val active = simInfo.activeSim
                        val mcc = active?.mcc() ?: simInfo.defaultSim().mcc()
                        val mnc = active?.mnc() ?: simInfo.defaultSim().mnc()
                        val activeSlot =
                            when {
                                active != null && active.subscriptionId == simInfo.sim1().subscriptionId -> 1
                                active != null && active.subscriptionId == simInfo.sim2().subscriptionId -> 2
                                else -> -1
                            }
                        if (net.isMobileDataEnabled(appContext)) {
                            builder.header("active-data-session-sim", activeSlot.toString())
                            builder.header("active-mnc", mnc)
                        } else {
                            builder.header("last-active-data-session-sim", "$mcc$mnc")
                        }
                    } else {
                        builder.header("active-data-session-sim", "1")
                        builder.header("active-mnc", sim1.mnc())
                    }
                }
                chain.proceed(builder.build())
            } else {
                chain.proceed(request)
            }
        val t2 = System.nanoTime()
        String.format("<-- Received response for %s in %.1fms%n%s", response.request.url, (t2 - t1) / 1e6, response.headers)
        ensureConfiguration()
        val code = response.code
        ensureConfiguration()
        ensureConfiguration()
        val headers = response.headers
        // Overwritten on every response, redirect or not; it becomes an empty string when no
        // location header is present.
        IPConfiguration.getInstance().lastLocation = headers["location"] ?: ""
        // Only status codes 300 through 399 are considered for rewriting.
        return if (code in 300..399) {
            val hasTarget = headers["location"]?.contains(allowedHost) == true || headers["Location"]?.contains(allowedHost) == true || headers["imbox_session_id"] != null
            if (hasTarget) {
                ensureConfiguration()
                // Replaces the redirect with a 200 response whose body is the redirect location.
                val statusCode = 200
                // The new response is tied to the request as it entered this interceptor, not to
                // the copy with added headers.
                val rb = Response.Builder()
                rb.request(request)
                rb.protocol(Protocol.HTTP_1_1)
                val responseBody = response.body
                // Keeps the original body's content type, or text/plain when there is no body or
                // no type.
                val mediaType = responseBody?.contentType() ?: "text/plain".toMediaType()
                // The body text is the location value, or empty if neither spelling is present.
                val body = (headers["location"] ?: headers["Location"] ?: "").toResponseBody(mediaType)
                // Copies every header with a non-empty name and value, so Location and the rest
                // stay visible on the 200 response.
                for (index in 0 until headers.size) {
                    if (headers.name(index).length > 0 && headers.value(index).length > 0) {
                        rb.addHeader(headers.name(index), headers.value(index))
                    }
                }
                rb.code(statusCode)
                rb.message("success")
                rb.body(body)
                // The original body is closed because it is being replaced; an unclosed OkHttp
                // response body keeps holding its connection.
                responseBody?.close()
                rb.build()
            } else {
                ensureConfiguration()
                response
            }
        } else {
            ensureConfiguration()
            response
        }
    }

    companion object {
        // Only fetches the shared configuration instance; the result is not used.
        @JvmStatic
        fun ensureConfiguration() {
            IPConfiguration.getInstance()
        }
    }
}
