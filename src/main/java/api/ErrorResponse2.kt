package api

/**
 * One error of the app REST API, as the error body carries it (`{"code": ...}`, or each entry of
 * `{"errors": [...]}`). Code and errorCode name the error; params holds its arguments (each a JSON
 * object, read as a map) and fields the names of the request fields it concerns. Every property may
 * be missing from the body, so all are nullable.
 */
data class ErrorResponse2(
    val code: String?,
    val message: String?,
    val errorCode: String?,
    val params: List<Any?>?,
    val fields: List<String?>?
) {
    /** The error's code, as the cash-out's answers read it. */
    fun code(): String? = code
}
