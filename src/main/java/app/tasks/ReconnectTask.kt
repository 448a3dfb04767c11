package app.tasks

import app.core.EventRouter
import java.util.TimerTask
import socketio.ManagerRef
import socketio.SocketManager

/**
 * One reconnection attempt of a socket manager (handle is its ManagerRef); the router reports
 * the outcome back to the manager.
 */
class ReconnectTask(@JvmField val handle: Any?) : TimerTask() {

    override fun run() {
        val manager = (handle as ManagerRef).manager as SocketManager
        if (manager.skipReconnect) return
        SocketManager.logger.fine("attempting reconnect")
        manager.emit("reconnect_attempt", manager.backoff.attempts)
        val router = EventRouter(this, 30)
        manager.open { error -> router.onReconnectResult(error) }
    }
}
