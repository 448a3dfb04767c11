package be.evvaria.meridianbet.core.modelui.event

/**
 * A bank the player can pick when adding a bank account.
 */
data class BankConfigItemUI(
    val id: Long,
    val name: String
)
