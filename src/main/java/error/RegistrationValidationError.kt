package error

import app.error.ErrorResult

/**
 * The registration fields the server refused, one entry per field.
 */
data class RegistrationValidationError(val errors: List<FieldError>) : ErrorResult()
