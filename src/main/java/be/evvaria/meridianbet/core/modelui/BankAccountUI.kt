package be.evvaria.meridianbet.core.modelui

/**
 * A bank account of the player for bank-transfer withdrawals; the [primary] one is preselected.
 */
data class BankAccountUI(
    val bankAccountId: Long,
    val accountNumber: String,
    val primary: Boolean
)
