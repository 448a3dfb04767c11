/*
 * Wraps one RegistrationErrorValidation, used here under an alias, as an ErrorResult.
 */
package app.error

import app.error.RegistrationErrorValidation as FieldValidationError

data class ValidationFieldError(val error: FieldValidationError) : ErrorResult()
