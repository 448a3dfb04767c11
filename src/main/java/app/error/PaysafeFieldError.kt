package app.error

/**
 * The error payload is a FieldErrorType value, keyed by a non-null row id.
 */
data class PaysafeFieldError(val rowId: String, val error: FieldErrorType) : ErrorResult()
