package errors

import api.ErrorResponse2
import app.error.ErrorResult

/**
 * A payment ended in an error state; the state is carried as the error's message.
 */
data class PaymentError(val errorResponse: ErrorResponse2) : ErrorResult()
