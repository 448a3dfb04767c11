package app.network.interceptors

import Ef.D_2
import Ef.E_2
import Ef.L_2
import Ef.T_2
import Ef.U_2
import Ef.X_2
import Jf.f_2
import android.content.Context
import android.os.Build
import com.google.android.gms.internal.measurement.f1_2
import com.ipification.mobile.sdk.android.IPConfiguration
import com.ipification.mobile.sdk.android.utils.NetworkUtils
import com.ipification.mobile.sdk.android.utils.SimInfoProvider

/**
 * Adds device headers only to requests whose URL contains targetUrlMarker. A 3xx response that
 * points at allowedHost is turned into a 200 response.
 */
class RedirectLoggingInterceptor(
    ctx: Context,
    val targetUrlMarker: String,
    val allowedHost: String,
    sendSimHeaders: Boolean?,
) : E_2 {
    val appContext: Context = ctx
    val simInfo: SimInfoProvider = SimInfoProvider.get(ctx)
    /**
     * A null sendSimHeaders throws NullPointerException at construction.
     */
    val sendSimHeaders: Boolean = sendSimHeaders!!

    override fun intercept(rawChain: D_2): U_2 {
        val chain = rawChain as f_2
        ensureConfiguration()
        val request = chain.e
        ensureConfiguration()
        val t1 = System.nanoTime()
        val connection = chain.d?.f
        // The formatted trace lines are built but not written anywhere.
        String.format("--> Sending request %s on %s%n%s", request.a_4, connection, request.c)
        ensureConfiguration()
        val response =
            if (request.a_4.i.contains(targetUrlMarker)) {
                val builder = request.c()
                builder.a("ip-sdk-version", "2.1.3")
                builder.a("device-type", "android")
                builder.a("device-name", Build.MANUFACTURER + " - " + Build.MODEL)
                builder.a("os-version", Build.VERSION.RELEASE)
                builder.a("os-sdk", Build.VERSION.SDK_INT.toString())
                if (sendSimHeaders) {
                    val net = NetworkUtils
                    val sim1 = simInfo.sim1()
                    val dualSim = simInfo.isDualSim()
                    builder.a("mcc-1", sim1.mcc())
                    builder.a("mnc-1", sim1.mnc())
                    builder.a("mnc-1-state", sim1.state.toString())
                    builder.a("mnc-1-signal-strength", sim1.signalStrength().toString())
                    builder.a("mnc-1-error-msg", sim1.errorMessage())
                    builder.a("dual-sim-phone", if (dualSim) "yes" else "no")
                    builder.a("wifi", if (net.isWifiEnabled(appContext)) "yes" else "no")
                    if (dualSim) {
                        val sim2 = simInfo.sim2()
                        // The second SIM's mcc and mnc are sent only when its mnc differs from the
                        // first SIM's, or when its state equals 5.
                        if (sim2.mnc() != sim1.mnc() || sim2.state == 5) {
                            builder.a("mcc-2", sim2.mcc())
                            builder.a("mnc-2", sim2.mnc())
                        }
                        builder.a("mnc-2-state", sim2.state.toString())
                        builder.a("mnc-2-signal-strength", sim2.signalStrength().toString())
                        builder.a("mnc-2-error-msg", sim2.errorMessage())

                        val active = simInfo.activeSim
                        // With no active SIM, the default SIM's codes are used and activeSlot
                        // becomes -1.
                        val mcc = active?.mcc() ?: simInfo.defaultSim().mcc()
                        val mnc = active?.mnc() ?: simInfo.defaultSim().mnc()
                        // Gives -1 when there is no active SIM or its subscription matches neither
                        // slot.
                        val activeSlot =
                            when {
                                active != null && active.subscriptionId == simInfo.sim1().subscriptionId -> 1
                                active != null && active.subscriptionId == simInfo.sim2().subscriptionId -> 2
                                else -> -1
                            }
                        if (net.isMobileDataEnabled(appContext)) {
                            builder.a("active-data-session-sim", activeSlot.toString())
                            builder.a("active-mnc", mnc)
                        } else {
                            // mcc and mnc are joined with no separator, e.g. "001" and "01" give
                            // "00101".
                            builder.a("last-active-data-session-sim", "$mcc$mnc")
                        }
                    } else {
                        // With a single SIM, slot 1 is always reported as carrying data.
                        builder.a("active-data-session-sim", "1")
                        builder.a("active-mnc", sim1.mnc())
                    }
                }
                chain.b(builder.b())
            } else {
                chain.b(request)
            }
        val t2 = System.nanoTime()
        String.format("<-- Received response for %s in %.1fms%n%s", response.d.a_4, (t2 - t1) / 1e6, response.i)
        ensureConfiguration()
        val code = response.g
        ensureConfiguration()
        ensureConfiguration()
        val headers = response.i
        // Overwritten on every response, and set to an empty string when there is no "location"
        // value.
        IPConfiguration.getInstance().lastLocation = headers.a("location") ?: ""
        // Only 3xx responses can be rewritten; all others pass through unchanged.
        return if (code in 300..399) {
            // Qualifies if either location spelling contains allowedHost, or if an
            // imbox_session_id header exists even without any location.
            val hasTarget = headers.a("location")?.contains(allowedHost) == true || headers.a("Location")?.contains(allowedHost) == true || headers.a("imbox_session_id") != null
            if (hasTarget) {
                ensureConfiguration()
                // Replaces the redirect with a 200 response whose body is the redirect location.
                val statusCode = 200
                val rb = T_2()
                rb.a = request
                rb.b = L_2.HTTP_1_1
                val responseBody = response.j
                // Falls back to text/plain when there is no body or it has no content type.
                val mediaType = responseBody?.contentType() ?: f1_2.A("text/plain")
                // The body is empty when neither location header is present, as in the
                // imbox_session_id case.
                val body = X_2.b(headers.a("location") ?: headers.a("Location") ?: "", mediaType)
                // Copies the original headers, skipping any entry with an empty name or value.
                for (index in 0 until headers.size()) {
                    if (headers.b(index).length > 0 && headers.j(index).length > 0) {
                        rb.a(headers.b(index), headers.j(index))
                    }
                }
                rb.c = statusCode
                rb.d = "success"
                rb.g = body
                // The original body is replaced and never read, so it is closed here.
                responseBody?.close()
                rb.b()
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
