package be.evvaria.meridianbet.core.usecase.model

/**
 * New default payin of the account.
 */
data class UpdateSettingsValue(
    val defaultPayin: Double
)
