package be.evvaria.meridianbet.core.usecase.model

/**
 * Event whose games are filtered by a market-name query.
 */
data class SearchGamesByMarketNameValue(
    val eventId: Long,
    val query: String
)
