package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.room.model.CurrencyModel

/**
 * A transaction of the player's account report: when it happened ([date], epoch milliseconds),
 * its amount, balance type ("STANDARD", "BONUS", "CASINO_PROMO"), type and subtype.
 */
data class AccountTransferUI(
    val transactionId: String,
    val date: Long,
    val amount: Double,
    val currency: CurrencyModel,
    val balanceType: String,
    val transactionType: String,
    val transactionSubtype: String,
    val showSecondsInClientReports: Boolean
) {
    fun shouldShowSecondsInClientReports(): Boolean = showSecondsInClientReports
}
