package be.evvaria.meridianbet.core.room.model

/**
 * One duration a timeout or self-exclusion can be set for; stored as JSON in the limit
 * configuration.
 */
class DurationConfigurationModel
