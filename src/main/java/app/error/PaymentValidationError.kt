/*
 * Wraps a single PaymentRowError as an ErrorResult, so one row's failure stands alone.
 */
package app.error

data class PaymentValidationError(val paymentRowError: PaymentRowError) : ErrorResult()
