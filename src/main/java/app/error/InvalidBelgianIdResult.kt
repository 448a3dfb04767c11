package app.error

/**
 * The personal id is not a valid Belgian national number, or does not match the birth date.
 */
object InvalidBelgianIdResult : ErrorDetail()
