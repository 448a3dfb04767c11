package app.casino.model

/**
 * A game to launch, as the casino lobby sends it; CasinoEventHandler copies the fields in order
 * into a CasinoLaunchGameValue: [categoryId] is the game id, [gameId] the provider id, [firstId]
 * the section id, [secondId] the page id, [label] the alternative launch type and [extra] the
 * wallet. [key] is the game name, kept for the game screen.
 */
data class GameEvent(
    val key: String,
    val categoryId: Int,
    val gameId: Int,
    val mode: String?,
    val firstId: Int?,
    val secondId: Int?,
    val label: String?,
    val extra: String? = null,
)
