package be.evvaria.meridianbet.core.modelui

/**
 * The header of a game in an event's market list; tapping it folds the game, and its star marks
 * the game template as [favourite].
 */
data class GameHeaderUI(
    override val uuid: String,
    override val name: String,
    override val gameSelectionSearchTag: String,
    override val collapsedId: String,
    override val gCollapsedId: String,
    val templateId: String,
    val favourite: Boolean
) : MatchDetailsUI()
