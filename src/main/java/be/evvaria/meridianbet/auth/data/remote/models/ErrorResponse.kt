package be.evvaria.meridianbet.auth.data.remote.models

/**
 * The error answer of the token server, with the HTTP status code written onto it after parsing.
 */
data class ErrorResponse(
    var statusCode: Int? = null
) {

    companion object {

        /**
         * A new instance on every read, so the status code written onto one never reaches another.
         */
        val defaultErrorResponse: ErrorResponse
            get() = ErrorResponse()
    }
}
