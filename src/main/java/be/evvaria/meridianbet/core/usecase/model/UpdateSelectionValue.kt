package be.evvaria.meridianbet.core.usecase.model

/**
 * Selection whose on-ticket mark is set or cleared; selection ids start with the event id.
 */
data class UpdateSelectionValue(
    val eventId: Long,
    val selectionId: String,
    val isSelected: Boolean
)
