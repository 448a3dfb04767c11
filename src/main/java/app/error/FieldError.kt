package app.error

/**
 * The value of a field was refused, with no more specific reason.
 */
object FieldError : ErrorDetail()
