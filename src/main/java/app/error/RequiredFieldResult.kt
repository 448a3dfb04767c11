package app.error

/**
 * A required field was left empty.
 */
object RequiredFieldResult : ErrorDetail()
