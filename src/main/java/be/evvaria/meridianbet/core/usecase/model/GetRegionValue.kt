package be.evvaria.meridianbet.core.usecase.model

/**
 * Region to look up, with its sport (0 when unknown).
 */
data class GetRegionValue(
    val regionId: Long,
    val sportId: Long
)
