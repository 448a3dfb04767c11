package http

import app.http.FilterClickListener
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs the push SDK's requests one after another on a background thread, each over a plain
 * HttpURLConnection.
 */
class HttpExecutor {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun submit(task: Callable<*>): Future<*> = executor.submit(task)

    companion object {

        /**
         * Sends request and returns the response: the status code in position and the body (or
         * the error body) in data; position -1 and the message in data when no connection came
         * about. The request's extra data is carried in ticket.
         */
        @JvmStatic
        fun execute(request: HttpRequest): FilterClickListener {
            val response = FilterClickListener(5, false)
            response.ticket = request.extraData
            var connection: HttpURLConnection? = null
            try {
                connection = request.url.openConnection() as HttpURLConnection
                connection.requestMethod = if (request.method == 2) "POST" else "GET"
                for ((name, value) in request.headers) {
                    connection.setRequestProperty(name, value)
                }
                val body = request.body
                if (request.method == 2 && body != null) {
                    connection.doOutput = true
                    connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                }
                val status = connection.responseCode
                response.position = status
                val stream = if (status >= 400) connection.errorStream else connection.inputStream
                response.data = stream?.bufferedReader()?.use { it.readText() }
            } catch (e: IOException) {
                response.position = -1
                response.data = e.message
            } finally {
                connection?.disconnect()
            }
            return response
        }
    }
}
