package deposit

/**
 * Hears the response_code a payment page puts in the url it navigates to.
 */
fun interface ResponseCodeHandler {
    fun onResponseCode(responseCode: String?)
}
