package app.error

/**
 * Registration values the server reports as already in use, one entry per field.
 */
data class RegistrationValidationErrors(val errors: List<RegistrationErrorValidation>) : ErrorResult()
