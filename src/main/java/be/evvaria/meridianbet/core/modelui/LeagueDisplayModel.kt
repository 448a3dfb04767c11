package be.evvaria.meridianbet.core.modelui

/**
 * A league's name as shown in a title, "league - region - sport".
 */
data class LeagueDisplayModel(
    val displayName: String
)
