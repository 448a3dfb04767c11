package app.network2

/**
 * A payment method, mapped from the payment API's answer.
 */
class PaymentMethodResponse
