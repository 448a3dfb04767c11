package events

/**
 * What the rows of a payment form report to the dialog.
 */
sealed class PaymentMethodEvent
