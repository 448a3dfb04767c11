package validation

import app.error.ErrorDetail

/**
 * The value is not accepted for the field.
 */
object IncorrectValueError : ErrorDetail()
