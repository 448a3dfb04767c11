package errors

import app.error.ChangeEmailErrorValidation
import app.error.ErrorResult

/**
 * The fields of the change-email form that failed validation, one entry per field.
 */
data class ChangeEmailErrors(val errors: List<ChangeEmailErrorValidation>) : ErrorResult()
