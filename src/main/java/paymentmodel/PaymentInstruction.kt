package paymentmodel

/**
 * Instructions of a payment the user completes elsewhere: the HTML to show and the link to
 * follow, when there is one.
 */
data class PaymentInstruction(val html: String?, val url: String?)
