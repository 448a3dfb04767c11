package app.error

/**
 * The server refused the registration values; [errors] holds its messages.
 */
data class FieldErrors(val errors: List<String>) : ErrorResult()
