package be.evvaria.meridianbet.core.room.model

/**
 * A transaction limit of the user as the server returns it.
 */
class LimitModel
