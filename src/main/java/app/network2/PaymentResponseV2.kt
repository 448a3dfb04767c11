package app.network2

/**
 * The outcome of a payment: a deposit, a withdrawal, a confirmation or a status check.
 */
class PaymentResponseV2
