package stream

import java.io.IOException

/**
 * A source whose value can be produced again on request.
 */
interface ReplayableSource {

    @Throws(IOException::class)
    fun replay(): Any?
}
