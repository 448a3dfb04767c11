package api

/**
 * Where the app's REST API is: the base URL that its Retrofit clients are built on. It ends with
 * "/", and a run or a test sets it before the first client is built (the default is a server on
 * this machine).
 */
object ApiConfig {

    @JvmField
    var BASE_URL: String = "http://127.0.0.1:8080/"

    /** The live socket's server (MeridianConfig.socketUrl); the stand-in server's Socket.IO port. */
    @JvmField
    var SOCKET_URL: String = "http://127.0.0.1:8081/"

    /** The chat bot's WebSocket server (host:port, ChatServerConfig.host); the stand-in server's bot. */
    @JvmField
    var CHAT_BOT_HOST: String = "127.0.0.1:8082"
}
