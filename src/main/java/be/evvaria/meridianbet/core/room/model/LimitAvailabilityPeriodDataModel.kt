package be.evvaria.meridianbet.core.room.model

/**
 * One availability period of a day's limit; times of day are in minutes, timestamps in
 * milliseconds. Stored embedded in LimitAvailabilityPeriodModel.
 */
data class LimitAvailabilityPeriodDataModel(
    val repeatsEveryWeek: Boolean,
    val availabilityType: String,
    val activeOnSpecificTimeStartTimeInMinutes: Long?,
    val activeOnSpecificTimeEndTimeInMinutes: Long?,
    val createdTimestamp: Long?,
    val startTimeUTC: Long?
)
