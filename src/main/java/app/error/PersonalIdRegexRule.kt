package app.error

/**
 * The personal id does not match the configured pattern.
 */
object PersonalIdRegexRule : ErrorDetail()
