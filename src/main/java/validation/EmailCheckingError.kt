package validation

import app.error.ErrorDetail

/**
 * The email address could not be checked.
 */
object EmailCheckingError : ErrorDetail()
