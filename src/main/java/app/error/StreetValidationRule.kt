package app.error

/**
 * The value does not match the configured pattern for streets.
 */
object StreetValidationRule : ErrorDetail()
