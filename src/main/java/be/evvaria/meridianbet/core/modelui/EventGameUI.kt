package be.evvaria.meridianbet.core.modelui

/**
 * The market an event row shows its odds buttons for. Over/under and handicap markets show their
 * line ([overUnderHandicapValue]) and a label looked up by [overUnderResource].
 */
data class EventGameUI(
    val name: String?,
    val isAvailable: Boolean,
    val isOverUnderOrHandicap: Boolean,
    val overUnderResource: String?,
    val overUnderHandicapValue: Double?,
    val selections: List<SelectionUI>
)
