package error

import app.error.ErrorResult

/**
 * A payment method input failed validation.
 */
data class InputValidationError(val input: InvalidInput) : ErrorResult()
