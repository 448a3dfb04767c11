package validation

import app.error.ErrorDetail

/**
 * The email address was refused by the address check as not deliverable.
 */
object EmailBouncerError : ErrorDetail()
