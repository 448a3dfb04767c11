package events

/**
 * The pay button of the withdrawal form was tapped; the amount and every row are validated.
 */
object PayClickedEvent : PaymentMethodEvent()
