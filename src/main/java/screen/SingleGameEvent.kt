package screen

/**
 * Sent by the casino sheet when a single game is picked, just before the sheet hides; the only
 * sender passes "SINGLE_GAME" as [type].
 */
data class SingleGameEvent(val type: String) : ScreenEvent()
