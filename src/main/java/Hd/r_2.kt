package Hd

import Id.Emitter
import org.json.JSONArray
import socketio.SocketManager

/**
 * A socket on the default namespace of a manager's connection. Events from the server reach the
 * listeners added with c1; Q0 sends an event to the server (held back until connected). f is true
 * while connected.
 */
class r_2(@JvmField val io: SocketManager) : Emitter() {

    @JvmField
    var f: Boolean = false

    private val sendBuffer = ArrayList<String>()

    /** Adds a listener of event. */
    fun c1(event: String, listener: Id.a_2): r_2 {
        on(event, listener)
        return this
    }

    /** Removes a listener of event. */
    fun a1(event: String, listener: Id.a_2): r_2 {
        off(event, listener)
        return this
    }

    /** Sends event with its arguments to the server. */
    fun Q0(event: String, vararg args: Any?): r_2 {
        Qd.b_2.a {
            val packet = JSONArray().put(event)
            args.forEach { packet.put(it) }
            if (f) io.send("42$packet") else sendBuffer.add("42$packet")
        }
        return this
    }

    /** Connects; "connect" or "connect_error" is emitted when the server answered. */
    fun open() {
        if (f) return
        io.socket = this
        io.open(null)
    }

    /** Disconnects and closes the connection; "disconnect" is emitted if it was connected. */
    fun close() {
        if (f) io.send("41")
        io.close()
        onDisconnect("io client disconnect")
    }

    // Called by the manager with each packet of the default namespace.
    internal fun onPacket(type: Char, data: String) {
        when (type) {
            '0' -> {
                f = true
                sendBuffer.forEach { io.send(it) }
                sendBuffer.clear()
                emit("connect")
            }
            '1' -> onDisconnect("io server disconnect")
            '2' -> {
                val array = JSONArray(data)
                val args = Array<Any?>(array.length() - 1) { array.opt(it + 1) }
                emit(array.getString(0), *args)
            }
            '4' -> emit("connect_error", data)
        }
    }

    internal fun onDisconnect(reason: String) {
        if (!f) return
        f = false
        emit("disconnect", reason)
    }
}
