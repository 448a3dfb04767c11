package be.evvaria.meridianbet.core.api.dto.request

import be.evvaria.meridianbet.core.room.model.CurrencyModel

/**
 * Sets one transaction limit of a type for a time period, as an amount in a currency.
 */
data class SetTransactionLimitRequest(
    val timePeriod: String,
    val currency: CurrencyModel,
    val limitType: String,
    val value: Double
)
