package service

/**
 * The socket connection the server pushes account events (balance, promotion progress) over:
 * its URL and whether it is open.
 */
class SocketService(val url: String) {
    @Volatile
    var isConnected: Boolean = false
}
