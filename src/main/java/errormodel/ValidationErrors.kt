package errormodel

import app.error.ErrorResult
import app.error.RegistrationErrorValidation

/**
 * The registration rows that failed validation, one entry per row.
 */
data class ValidationErrors(val errors: List<RegistrationErrorValidation>) : ErrorResult()
