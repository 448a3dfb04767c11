package errors

import app.error.FieldErrorType

/**
 * A form value refused for the reason [type], by the value's [key].
 */
data class FieldError(val key: String, val type: FieldErrorType)
