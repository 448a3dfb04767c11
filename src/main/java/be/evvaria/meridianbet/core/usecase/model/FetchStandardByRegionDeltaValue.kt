package be.evvaria.meridianbet.core.usecase.model

/**
 * Region, with its sport, whose changed events are fetched.
 */
data class FetchStandardByRegionDeltaValue(
    val regionId: Long,
    val sportId: Long
)
