package app.http

/**
 * A finished HTTP request of the push SDK as its listeners get it: the status code in [position]
 * (-1 when there was no connection), the body or error text in [data], and the request's extra
 * data ("httpRequestExtraData") in [ticket].
 */
class FilterClickListener(
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") flag: Boolean
) {

    @JvmField
    var position: Int = 0

    @JvmField
    var data: Any? = null

    @JvmField
    var ticket: Any? = null
}
