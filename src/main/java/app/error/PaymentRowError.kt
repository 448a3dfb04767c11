/*
 * Names a payment row by a non-null id; it holds no message and is no ErrorResult.
 */
package app.error

data class PaymentRowError(val rowId: String)
