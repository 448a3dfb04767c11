package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport whose standard regions are fetched, limited to the given region ids.
 */
data class GetStandardRegionsValue(
    val sportId: Long,
    val ids: List<Long>?,
    val isLive: Boolean
)
