package choosegame

/**
 * The game with id [gameId] was picked in the choose-game dialog.
 */
data class ChooseGameSelected(val gameId: Long) : ChooseGameResult()
