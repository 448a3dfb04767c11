package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for the outright events of a sport.
 */
data class GetStandardOutrightBySportRequest(
    val sportId: Long
)
