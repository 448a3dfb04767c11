package be.evvaria.meridianbet.ui

import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import org.junit.rules.ExternalResource
import stubs.server.StubServer

/** A test's stand-in server: started on a free port before each test, stopped after it. */
class StubServerRule : ExternalResource() {

    private lateinit var handle: StubServer.Handle

    override fun before() {
        handle = StubServer.start(0)
    }

    override fun after() = stop()

    fun baseUrl(): String = handle.baseUrl()

    fun socketUrl(): String = handle.socketUrl()

    fun chatBotHost(): String = handle.chatBotHost()

    fun stop() = handle.stop()

    /**
     * Calls the server as another device would: the token server (`oauth/`) with the app's client
     * credentials and [body] as a form, any other path with the player's [token], if any, and [body] as JSON.
     */
    fun call(method: String, path: String, body: String? = null, token: String? = null): String {
        val connection = URL(baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        val form = path.startsWith("oauth/")
        if (form) connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray()))
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", if (form) "application/x-www-form-urlencoded" else "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().readText()
    }

    /** The access token the token server gives the player [username] signed in with [password]. */
    fun token(username: String = "demo", password: String = "demo1234"): String =
        JsonParser.parseString(call("POST", "oauth/token", "grant_type=password&username=$username&password=$password"))
            .asJsonObject["access_token"].asString
}
