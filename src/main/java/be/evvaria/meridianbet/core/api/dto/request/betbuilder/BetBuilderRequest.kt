package be.evvaria.meridianbet.core.api.dto.request.betbuilder

/**
 * A selection added to the bet builder, with the ids that identify it in the bet radar offer.
 */
data class BetBuilderRequest(
    val id: String,
    val selectionId: Long?,
    val eventId: Long,
    val gameId: Long,
    val gameTemplateId: Long?,
    val betRadarMarketId: Long?,
    val betRadarSpecifier: String?,
    val betRadarOutcomeId: String?,
    val gameName: String?,
    val name: String,
    val ou: Double?,
    val handicap: Double?
)
