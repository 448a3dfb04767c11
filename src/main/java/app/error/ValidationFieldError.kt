package app.error

import validation.FieldValidationError

/**
 * Holds one field failure; ValidationFieldsError carries several at once.
 */
data class ValidationFieldError(val error: FieldValidationError) : ErrorResult()
