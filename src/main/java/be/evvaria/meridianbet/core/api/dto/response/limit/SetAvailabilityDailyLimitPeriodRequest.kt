package be.evvaria.meridianbet.core.api.dto.response.limit

/**
 * The availability limit of a day: whether it is on, its type and, for a time frame, the start and
 * end time of day in minutes.
 */
data class SetAvailabilityDailyLimitPeriodRequest(
    val repeatsEveryWeek: Boolean,
    val availabilityType: String?,
    val activeOnSpecificTimeStartTimeInMinutes: Long?,
    val activeOnSpecificTimeEndTimeInMinutes: Long?
)
