package app.error

/**
 * The birth date in the personal id is younger than the legal age.
 */
object UnderageResult : ErrorDetail()
