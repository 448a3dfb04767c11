package app.error

/**
 * The value is not an email address.
 */
object InvalidEmailResult : ErrorDetail()
