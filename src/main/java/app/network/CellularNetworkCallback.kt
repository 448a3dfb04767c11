/*
 * Reacts to a cellular network request, where the first of onAvailable or onUnavailable claims the
 * manager's responseReceived flag and only that call acts. onAvailable runs the factory's
 * CellularConnection on the granted Network. onUnavailable reports error code 1000 and drops the
 * manager's callback reference. Every callback appends a timestamped line to the shared Logger2
 * log. DelayedTask's timeout branch checks the same flag, so whichever of the three fires first
 * wins.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import api.ApiFactory
import config.DatabaseConfig
import logging.LogHolder
import logging.Logger2
import request.ConnectionTarget

/**
 * This class implements NetworkCallback, and checks for the status of the cellular network.
 */
class CellularNetworkCallback(
    private val cellularNetworkManager: CellularNetworkManager,
    private val checkCellularTask: ApiFactory
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        val logger = Logger2.getInstance()
        logger.log = logger.log + LogHolder.logUtils.getCurrentDate() + " - onAvailable \n"

        // Repeat onAvailable calls, or calls after a timeout or onUnavailable has set the flag,
        // only log and return.
        if (cellularNetworkManager.responseReceived) return
        cellularNetworkManager.responseReceived = true

        // Both casts assume the factory holds a CellularConnection and a ConnectionTarget; any
        // other type throws ClassCastException.
        val connection = checkCellularTask.connection as CellularConnection
        connection.execute(checkCellularTask.target as ConnectionTarget, network, connection.holder)
        if (cellularNetworkManager.context != null) {
            CellularConfig.getInstance()
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        val logger = Logger2.getInstance()
        // Only logs: the flag is not reset, so a later onAvailable still does nothing.
        logger.log = logger.log + LogHolder.logUtils.getCurrentDate() + " - lost network \n"
    }

    override fun onUnavailable() {
        super.onUnavailable()

        val logger = Logger2.getInstance()
        logger.log = logger.log + LogHolder.logUtils.getCurrentDate() + " - onUnAvailable \n"
        if (cellularNetworkManager.responseReceived) return
        cellularNetworkManager.responseReceived = true

        val exception = DatabaseConfig(4).apply {
            message = "Your cellular network is not active or not available."
            code = 1000
        }
        checkCellularTask.reportError(exception)
        // With the reference cleared, a later unregisterCellularCallback skips unregistering and
        // returns false.
        cellularNetworkManager.networkCallback = null
    }
}
