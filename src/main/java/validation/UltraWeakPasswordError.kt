package validation

import app.error.ErrorDetail

/**
 * The password does not meet the ultra-weak password rule.
 */
object UltraWeakPasswordError : ErrorDetail()
