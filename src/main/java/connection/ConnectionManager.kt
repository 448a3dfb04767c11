/*
 * Reports online whenever ConnectivityManager has an active network.
 */
package connection

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device is online.
 */
class ConnectionManager(val context: Context) {
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any default network counts, whether or not it reaches the internet.
        return manager.activeNetwork != null
    }
}
