package app.network

import android.net.Network
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import request.ConnectionTarget

/**
 * Sends a cellular check request over a given network, on a background thread; holder is passed
 * back to the target's listener with the outcome.
 */
class CellularConnection(@JvmField var holder: Any?) {

    fun execute(target: ConnectionTarget, network: Network, holder: Any?) {
        Thread {
            try {
                val connection = network.openConnection(URL(target.url)) as HttpURLConnection
                try {
                    val status = connection.responseCode
                    val stream = if (status >= 400) connection.errorStream else connection.inputStream
                    val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
                    target.listener.onResponse(status, body, holder)
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                target.listener.onFailure(e, holder)
            }
        }.start()
    }
}
