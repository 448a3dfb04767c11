package be.evvaria.meridianbet.core.usecase.model

/**
 * Game template to mark or unmark as a favourite, and the event to reload afterwards.
 */
data class SetGameFavouriteValue(
    val gameTemplateId: Long,
    val isFavourite: Boolean,
    val eventId: Long
)
