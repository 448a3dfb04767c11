package be.evvaria.meridianbet.core.api.dto.request

/**
 * The cardholder details sent with a Monri payment confirmation. customerUUID names the saved
 * customer a card is kept for; null when none is.
 */
data class Transaction(
    val street: String,
    val city: String,
    val country: String,
    val postalCode: String,
    val email: String,
    val fullName: String,
    val phone: String,
    val orderInfo: String?,
    val metaData: MetaData,
    val customerUUID: String? = null
)
