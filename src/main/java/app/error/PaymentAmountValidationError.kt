/*
 * Gathers PaymentValidationError entries in a read-only list as one ErrorResult.
 */
package app.error

data class PaymentAmountValidationError(val list: List<PaymentValidationError>) : ErrorResult()
