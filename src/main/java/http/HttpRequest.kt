package http

import errors.InvalidRequestException
import java.net.MalformedURLException
import java.net.URL

/**
 * One request of the push SDK: the URL, [method] 1 for GET and 2 for POST, the headers, an
 * optional [body], the caller's [extraData] that comes back with the response, and the [mode] the
 * sender sets.
 */
class HttpRequest @Throws(InvalidRequestException::class) constructor(urlText: String) {

    @JvmField
    val url: URL = try {
        URL(urlText)
    } catch (e: MalformedURLException) {
        throw InvalidRequestException("Invalid url: $urlText")
    }

    @JvmField
    var method: Int = 1

    @JvmField
    var body: String? = null

    @JvmField
    var extraData: String? = null

    @JvmField
    var mode: Int = 0

    @JvmField
    val headers: LinkedHashMap<String, String> = LinkedHashMap()

    fun addHeader(name: String, value: String) {
        headers[name] = value
    }
}
