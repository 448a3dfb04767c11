package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport whose regions are listed.
 */
data class GetRegionsBySportValue(
    val sportId: Long
)
