package app.error

/**
 * The fields of a form that failed validation, one entry per field.
 */
data class ValidationErrors(val list: List<ChangePasswordErrorValidation>) : ErrorResult()
