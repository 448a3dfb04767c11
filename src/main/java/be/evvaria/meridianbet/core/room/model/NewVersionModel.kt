package be.evvaria.meridianbet.core.room.model

/**
 * Notice that a newer version of the app is available.
 */
class NewVersionModel
