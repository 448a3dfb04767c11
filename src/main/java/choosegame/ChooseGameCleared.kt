package choosegame

/**
 * The choose-game dialog was closed with its choice cleared.
 */
object ChooseGameCleared : ChooseGameResult()
