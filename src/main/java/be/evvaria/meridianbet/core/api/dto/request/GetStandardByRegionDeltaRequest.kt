package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for the events of a region that changed in the last milliseconds.
 */
data class GetStandardByRegionDeltaRequest(
    val regionId: Long,
    val sportId: Long,
    val milliseconds: Long,
    val eventIds: List<Long>
)
