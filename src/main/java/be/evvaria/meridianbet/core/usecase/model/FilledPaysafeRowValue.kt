package be.evvaria.meridianbet.core.usecase.model

/**
 * Paysafe form row to validate: its id and the value entered.
 */
data class FilledPaysafeRowValue(
    val id: String,
    val value: String
)
