package be.evvaria.meridianbet.core.modelui

/**
 * The state of a payment made in a web page, as the page reports it.
 */
enum class PaymentStatus {
    INITIALIZED,
    SUCCESS,
    FAILED;

    /** A donation payment's state, with the error that ended it if it failed. */
    data class DonationPayment(
        val status: PaymentStatus,
        val error: Throwable?
    )
}
