package screen

/**
 * Launches the game with [gameId]; [gameName] is the launch source the view model passes on
 * (for example "MOBILE_FOOTER").
 */
data class LaunchGameByIdEvent(val gameId: Int, val gameName: String) : ScreenEvent()
