package events

/**
 * The amount of the deposit form changed; the amount and every input row are validated again.
 */
object PaymentAmountEvent : PaymentMethodEvent()
