package errors

import app.error.ErrorResult

/**
 * The form values that were refused, all reported together.
 */
data class InvalidFieldsError(val errors: List<FieldError>) : ErrorResult()
