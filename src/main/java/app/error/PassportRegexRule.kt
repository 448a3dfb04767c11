package app.error

/**
 * The passport number does not match the configured pattern.
 */
object PassportRegexRule : ErrorDetail()
