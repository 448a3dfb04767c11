package validation

import app.error.ErrorDetail

/**
 * The password does not meet the weak password rule.
 */
object WeakPasswordError : ErrorDetail()
