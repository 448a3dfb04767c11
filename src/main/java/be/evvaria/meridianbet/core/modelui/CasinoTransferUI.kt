package be.evvaria.meridianbet.core.modelui

/**
 * A transfer between the sports and the casino balance, as the transfer report lists it.
 */
data class CasinoTransferUI(
    val transactionId: String,
    val date: Long,
    val amount: Double,
    val transactionType: String
)
