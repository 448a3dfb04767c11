package be.evvaria.meridianbet.core.usecase.model

/**
 * Virtual-game bet to add: the chosen values and stake multiplier, played on the next
 * numberOfGames games of the type (one unless given).
 */
data class AddVirtualGameOnTicketValue(
    val selectedValues: List<String>,
    val betOnMultiple: Boolean,
    val multiplier: Int,
    val virtualGameType: String,
    val templateId: Int,
    val numberOfGames: Int = 1
)
