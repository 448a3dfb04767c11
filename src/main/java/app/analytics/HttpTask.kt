package app.analytics

import app.http.FilterClickListener
import callbacks.CallbackWrapper
import http.HttpExecutor
import http.HttpRequest
import java.util.concurrent.Callable

/**
 * Sends [request] when run and hands the response to [listener].
 */
class HttpTask(private val request: HttpRequest, private val listener: CallbackWrapper) :
    Callable<FilterClickListener> {

    override fun call(): FilterClickListener {
        val response = HttpExecutor.execute(request)
        listener.onResponse(response)
        return response
    }
}
