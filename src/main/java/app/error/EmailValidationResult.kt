package app.error

/**
 * The repeated email does not match the email. [forbiddenDomain] is the error for an address
 * whose domain is on the configured forbidden list.
 */
object EmailValidationResult : ErrorDetail() {
    @Suppress("ClassName")
    object forbiddenDomain : ErrorDetail()
}
