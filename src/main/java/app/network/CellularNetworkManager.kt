/*
 * Holds the state of one cellular request: the first-response flag, the registered callback and
 * the Context needed to unregister it. FACTORY builds a single instance lazily through
 * NetworkMonitorFactory, which fills in the context.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

class CellularNetworkManager {
    companion object {
        val FACTORY = LazyHolder(NetworkMonitorFactory)
    }

    var responseReceived = false
    var networkCallback: CellularNetworkCallback? = null
    var context: Context? = null

    /**
     * Unregister and release the cellular NetworkCallback instance.
     */
    fun unregisterCellularCallback(): Boolean {
        val callback = networkCallback
        val context = context

        // If either the callback or the context is null, the method falls through, clears the
        // reference and returns false.
        if (callback != null && context != null) {
            try {
                val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                CellularConfig.getInstance()
                // Only unregister the callback on Samsung devices.
                if (Build.MANUFACTURER?.lowercase()?.contains("samsung") == true) {
                    connectivity.unregisterNetworkCallback(callback)
                    networkCallback = null
                }

                // Returns true whenever no exception is thrown, including on other manufacturers
                // where the callback stays registered and referenced.
                return true
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }

        networkCallback = null
        return false
    }
}
