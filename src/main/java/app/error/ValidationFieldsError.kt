/*
 * Holds RegistrationErrorValidation entries, which may include nulls, as one ErrorResult.
 */
package app.error

import app.error.RegistrationErrorValidation as FieldValidationError

data class ValidationFieldsError(val errors: List<FieldValidationError?>) : ErrorResult()
