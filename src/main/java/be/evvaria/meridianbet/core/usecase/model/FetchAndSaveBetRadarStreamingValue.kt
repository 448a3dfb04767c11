package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport whose Bet Radar stream mapping is fetched and stored.
 */
data class FetchAndSaveBetRadarStreamingValue(
    val sportId: Long,
    val forceRefresh: Boolean = false
)
