package app.error

/**
 * The value does not match the configured pattern for personal data.
 */
object InvalidPersonalInfoResult : ErrorDetail()
