package be.evvaria.meridianbet.core.modelui

/**
 * A bet shop as a payment method lists it for retail payout; the withdrawal screen turns each one
 * into a [BetShopUI].
 */
data class RetailBetshopPaymentInfoUI(
    val betshopId: Long,
    val companyId: Long?,
    val marketId: Long?,
    val displayName: String?,
    val street: String?,
    val phone: String?,
    val fax: String?,
    val city: String?,
    val currency: String?,
    val paymentType: String?,
    val min: Double?
)
