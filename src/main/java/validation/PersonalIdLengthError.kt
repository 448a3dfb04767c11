package validation

import app.error.ErrorDetail

/**
 * The personal id does not have the required length.
 */
object PersonalIdLengthError : ErrorDetail()
