package be.evvaria.meridianbet.core.usecase.model

/**
 * Keno event whose other games are listed, leaving out the given templates.
 */
data class GetKenoOtherGamesValue(
    val currentEventId: Long,
    val nonOtherTemplateIds: List<Long>
)
