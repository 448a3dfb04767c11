package be.evvaria.meridianbet.core.usecase.model

/**
 * Bank account to create: its number and, when the player picked one, its bank; sent as it is.
 */
data class CreateBankAccountValue(
    val bankAccountNumber: String,
    val bankId: Long? = null
)
