package be.evvaria.meridianbet.core.room.model

/**
 * The boosted price of a bet boost item and the price it started from; stored as JSON in the
 * ticket item.
 */
data class BraraTroPricesModel(
    val boostPrice: Double?,
    val startPrice: Double?
)
