package Hd

/**
 * A socket call to run on the event thread: kind 0 connects the socket, 1 disconnects it.
 */
class p_2(private val socket: r_2, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> socket.open()
            else -> socket.close()
        }
    }
}
