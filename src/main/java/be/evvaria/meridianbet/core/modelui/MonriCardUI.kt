package be.evvaria.meridianbet.core.modelui

/**
 * A card saved with the Monri payment provider, told apart by [panToken] ("new" stands for
 * entering a new card). The list shows the masked number and the expiry date.
 */
data class MonriCardUI(
    val panToken: String?,
    val cardType: String,
    val maskedPan: String,
    val expirationDate: String
) {
    fun display(): String = maskedPan

    fun displayDate(): String = expirationDate
}
