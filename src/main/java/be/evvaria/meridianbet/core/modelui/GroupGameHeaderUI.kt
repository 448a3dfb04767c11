package be.evvaria.meridianbet.core.modelui

/**
 * A tab of game groups of an event, read from the stored game groups: its name, the game
 * templates it holds and its order.
 */
data class GroupGameHeaderUI(
    val groupName: String,
    val eventId: Long,
    val isNew: Boolean,
    val templatesIds: List<Long>,
    val displayOrder: Int?
)
