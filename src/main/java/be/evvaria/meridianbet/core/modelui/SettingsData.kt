package be.evvaria.meridianbet.core.modelui

/**
 * The player's app settings as stored together: odds format, language and fast bet.
 */
data class SettingsData(
    val oddsFormat: String,
    val language: String,
    val fastBet: Boolean
)
