package be.evvaria.meridianbet.core.modelui

/**
 * Tells the league lists that the favourite leagues changed and must be read again. It carries
 * nothing and is not a data class, so each one is a new value for the state flow.
 */
class ChangeFavoriteLeagueUI
