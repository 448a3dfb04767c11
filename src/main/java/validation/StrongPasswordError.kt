package validation

import app.error.ErrorDetail

/**
 * The password does not meet the strong password rule.
 */
object StrongPasswordError : ErrorDetail()
