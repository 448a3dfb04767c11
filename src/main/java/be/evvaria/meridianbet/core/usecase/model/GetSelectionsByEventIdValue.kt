package be.evvaria.meridianbet.core.usecase.model

/**
 * Event whose games of the given templates are read with their selections.
 */
data class GetSelectionsByEventIdValue(
    val eventId: Long,
    val templateIds: List<Long>
)
