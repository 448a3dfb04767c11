/*
 * Keeps one OkHttp WebSocket to the Socket.IO endpoint and reopens it after it drops. Every
 * listener callback runs its work on EventThread, so the fields are changed in one order. Incoming
 * packets go to onPacket, and a close, or a failure after the socket opened, goes to onClose.
 * onClose calls reconnect unless close has set skipReconnect. reconnect takes its delay from
 * backoff and schedules a ReconnectTask on one daemon timer.
 */
package socketio

import io.socket.client.IO
import io.socket.emitter.Emitter
import io.socket.thread.EventThread
import app.tasks.ReconnectTask
import java.net.URI
import java.util.Timer
import java.util.logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import socket.ConnectError

/**
 * The reconnect side of the Socket.IO client's manager that R8 merged into EventRouter's role 30
 * (onReconnectResult) and app.tasks.ReconnectTask, whose members the library keeps private: one
 * WebSocket to the server's socket endpoint (engine protocol 4), reopened with growing delays.
 * The app's own socket is the library's (io.socket.client, see app.platform.SocketManager).
 */
class SocketManager(@JvmField val uri: URI, @JvmField val options: IO.Options) : Emitter() {

    /**
     * While true, reconnect returns without scheduling, so at most one attempt is pending.
     */
    @JvmField
    var reconnecting: Boolean = false
    /**
     * Set by close and cleared by open; while true, neither onClose nor reconnect schedules
     * anything.
     */
    @JvmField
    var skipReconnect: Boolean = false
    /**
     * Bounds: reconnectionDelay 1000 with reconnectionDelayMax 0 gives 1000 and 5000. maxOf keeps
     * max at least min, so Backoff's coerceIn always gets a valid range.
     */
    @JvmField
    val backoff = Backoff(
        options.reconnectionDelay,
        maxOf(options.reconnectionDelay, options.reconnectionDelayMax.takeIf { it > 0L } ?: 5000L)
    )

    private var webSocket: WebSocket? = null
    private var timer: Timer? = null

    /**
     * Opens the connection; callback gets null once it is open, or the error.
     */
    fun open(callback: ((ConnectError?) -> Unit)?) {
        // A socket that is open or still connecting counts as connected, so a second socket never
        // starts.
        if (webSocket != null) {
            callback?.invoke(null)
            return
        }
        skipReconnect = false
        val scheme = if (uri.scheme == "https" || uri.scheme == "wss") "wss" else "ws"
        val query = options.query?.let { "&$it" } ?: ""
        val url = "$scheme://${uri.authority}${options.path ?: "/socket.io/"}?EIO=4&transport=websocket$query"
        logger.fine("opening $url")
        // Lets onFailure tell a failed connect, which goes to the callback, from a dropped
        // connection, which goes to onClose.
        var opened = false
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                EventThread.exec {
                    opened = true
                    callback?.invoke(null)
                    emit("open")
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                EventThread.exec { onPacket(text) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // The identity check ignores close events from a socket that close or a later open
                // has already replaced.
                EventThread.exec { if (this@SocketManager.webSocket === webSocket) onClose("transport close") }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                EventThread.exec {
                    val error = ConnectError("websocket error", t)
                    if (!opened) {
                        // Clears the field only if it still holds this socket, so a later open can
                        // start a new one.
                        if (this@SocketManager.webSocket === webSocket) this@SocketManager.webSocket = null
                        if (callback != null) {
                            callback(error)
                        } else {
                            emit("error", error)
                        }
                    } else if (this@SocketManager.webSocket === webSocket) {
                        onClose("transport error")
                    }
                }
            }
        })
    }

    fun send(packet: String) {
        webSocket?.send(packet)
    }

    /** Closes the connection without reconnecting. */
    fun close() {
        skipReconnect = true
        reconnecting = false
        timer?.cancel()
        timer = null
        webSocket?.close(1000, null)
        webSocket = null
    }

    /**
     * Schedules the next reconnection attempt, unless one is pending; gives up after the attempts
     * allowed with "reconnect_failed".
     */
    fun reconnect() {
        if (reconnecting || skipReconnect) return
        if (backoff.attempts >= MAX_ATTEMPTS) {
            logger.fine("reconnect failed")
            // Resetting the count makes a later reconnect start again from the shortest delay.
            backoff.attempts = 0
            emit("reconnect_failed")
            reconnecting = false
            return
        }
        val delay = backoff.duration()
        logger.fine("will wait $delay ms before reconnect attempt")
        reconnecting = true
        // Created on first use and reused; close cancels it and drops it, because a cancelled
        // Timer cannot take new tasks.
        val timer = timer ?: Timer("socket-reconnect", true).also { timer = it }
        timer.schedule(ReconnectTask(ManagerRef(this)), delay)
    }

    // Engine packets: 0 open, 1 close, 2 ping, 4 message.
    private fun onPacket(text: String) {
        if (text.isEmpty()) return
        // An open packet is answered with 40, the connect to the default namespace, and a ping
        // with the pong 3. Any other packet is dropped.
        when (text[0]) {
            '0' -> send("40")
            '1' -> {
                webSocket?.close(1000, null)
                onClose("transport close")
            }
            '2' -> send("3")
        }
    }

    private fun onClose(reason: String) {
        logger.fine("onclose $reason")
        // The field must be cleared first, because open returns at once while it is set.
        webSocket = null
        if (options.reconnection && !skipReconnect) reconnect()
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(SocketManager::class.java.name)

        private const val MAX_ATTEMPTS = Int.MAX_VALUE

        private val client = OkHttpClient()
    }
}
