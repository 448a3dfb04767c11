package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * A game that needs a mode to be chosen was tapped: the screen selects [gameId] of [category] and
 * shows the choose-game dialog with [title], [imageUrl], [description] and the [modes] to pick
 * from.
 */
data class ChooseGameEvent(
    val category: Long,
    val gameId: Long,
    val title: String,
    val imageUrl: String,
    val description: String,
    val modes: List<Any?>
) : NavigationEvent()
