package be.evvaria.meridianbet.core.api.dto.response.limit

/**
 * Sets the availability limit of a period (a day of the week).
 */
data class SetAvailabilityPeriodRequest(
    val dayOfWeek: String?,
    val availabilityPeriodDailyLimit: SetAvailabilityDailyLimitPeriodRequest
)
