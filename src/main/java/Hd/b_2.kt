package Hd

import java.net.URI
import socketio.SocketManager

/**
 * Creates socket connections.
 */
object b_2 {

    /**
     * A socket for url (not connected yet) with its own manager. Throws URISyntaxException when
     * url is not a valid URI.
     */
    @JvmStatic
    fun a(url: String, options: a_2): r_2 = r_2(SocketManager(URI(url), options))
}
