package be.evvaria.meridianbet.core.modelui

/**
 * A charity campaign the player can donate to: its texts and image, the sum donated so far and
 * the amounts offered as buttons.
 */
data class DonationUI(
    val id: Long,
    val shortDescription: String?,
    val longDescription: String?,
    val fullDescription: String?,
    val image: String?,
    val donatedSum: Double,
    val currencyIso: String?,
    val predefinedMoneySteps: List<String>,
    /** The details sent with a donation to this campaign; null when the campaign gives none. */
    val transactionDetails: String? = null
)
