package app.network2

/**
 * The payment options of a saved phone number.
 */
class PaymentOptionsL
