package be.evvaria.meridianbet.core.room.model

/**
 * A balance limit offered in one currency; stored as JSON in the limit configuration.
 */
data class BalanceLimitsModel(
    val currency: CurrencyModel
)
