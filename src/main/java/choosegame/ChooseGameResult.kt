package choosegame

/**
 * What the choose-game dialog reports when it closes: a game was picked, or the choice was
 * cleared.
 */
sealed class ChooseGameResult
