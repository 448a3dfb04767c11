package Hd

/**
 * Options of a socket connection.
 */
class a_2 {
    // Whether the manager reconnects by itself after the connection dropped.
    @JvmField
    var n: Boolean = true
    // Path of the socket endpoint on the server.
    @JvmField
    var b: String? = null
    // Query string sent with the connection request, without the leading "?".
    @JvmField
    var m: String? = null
    // Transports to use; only "websocket" is supported.
    @JvmField
    var k: Array<String> = arrayOf("websocket")
    // Delay in ms before the first reconnection attempt; later attempts wait longer.
    @JvmField
    var o: Long = 1000L
}
