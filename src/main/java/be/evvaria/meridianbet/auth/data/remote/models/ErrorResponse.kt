package be.evvaria.meridianbet.auth.data.remote.models

/**
 * The error answer of the token server, with the HTTP status code written onto it after parsing.
 */
data class ErrorResponse(
    var statusCode: Int? = null,
    /** The OAuth error code and its text, as the token server sends them. */
    val error: String? = null,
    @com.google.gson.annotations.SerializedName("error_description")
    val errorDescription: String? = null
) {

    companion object {

        /**
         * A new instance on every read, so the status code written onto one never reaches another.
         */
        val defaultErrorResponse: ErrorResponse
            get() = ErrorResponse()
    }
}
