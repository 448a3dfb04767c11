package be.evvaria.meridianbet.core.usecase.model

/**
 * Virtual-game bet to add: the chosen values, played on the next numberOfGames games of the type.
 */
data class AddVirtualGameOnTicketValue(
    val selectedValues: List<String>,
    val multiplier: Boolean,
    val numberOfGames: Int,
    val virtualGameType: String,
    val templateId: Int
)
