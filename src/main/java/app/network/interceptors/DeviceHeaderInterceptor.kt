/*
 * OkHttp interceptor that rebuilds every outgoing request with headers describing the device, OS,
 * SIM cards and network, then proceeds with the rebuilt request. SIM details come from a
 * SimInfoProvider obtained once per interceptor, and NetworkUtils answers the Wi-Fi and
 * mobile-data questions on each call. Single-SIM devices always report slot 1 as the data SIM.
 * Dual-SIM devices add the second SIM's details and either the active slot or the last active
 * operator code.
 */
package app.network.interceptors

import android.content.Context
import android.os.Build
import com.ipification.mobile.sdk.android.IPConfiguration
import com.ipification.mobile.sdk.android.utils.NetworkUtils
import com.ipification.mobile.sdk.android.utils.SimInfoProvider
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class DeviceHeaderInterceptor(
    context: Context,
) : Interceptor {
    val simInfo: SimInfoProvider = SimInfoProvider.get(context)
    val appContext: Context = context

    override fun intercept(rawChain: Interceptor.Chain): Response {
        // Throws ClassCastException unless the chain is OkHttp's RealInterceptorChain.
        val chain = rawChain as RealInterceptorChain
        val req = chain.request()
        val builder = req.newBuilder()
        builder.header("IP-client-id", IPConfiguration.getInstance().clientId)
        builder.header("ip-sdk-version", "2.1.3")
        builder.header("device-type", "android")
        builder.header("device-name", Build.MANUFACTURER + " - " + Build.MODEL)
        builder.header("os-version", Build.VERSION.RELEASE)
        builder.header("os-sdk", Build.VERSION.SDK_INT.toString())
        IPConfiguration.getInstance()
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
            // The second SIM's mcc and mnc are sent only if its mnc differs from the first SIM's
            // or its state is 5; its state, signal and error headers are always sent.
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
            // The slot is matched by subscription id: 1 for the first SIM, 2 for the second,
            // otherwise -1, including when there is no active SIM.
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
                // mcc and mnc are joined with no separator, so mcc 123 with mnc 45 gives 12345.
                builder.header("last-active-data-session-sim", "$mcc$mnc")
            }
        } else {
            builder.header("active-data-session-sim", "1")
            builder.header("active-mnc", sim1.mnc())
        }

        return chain.proceed(builder.build())
    }
}
