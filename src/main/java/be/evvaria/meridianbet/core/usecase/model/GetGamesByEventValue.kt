package be.evvaria.meridianbet.core.usecase.model

/**
 * Event whose games of the given templates are listed.
 */
data class GetGamesByEventValue(
    val eventId: Long,
    val templateIds: List<Long>
)
