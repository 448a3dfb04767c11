package be.evvaria.meridianbet.core.room.model

/**
 * The outright events of a league together with the games of each, keyed by event id.
 */
data class OutrightEventModel(
    val eventModel: List<EventModel>,
    val gamesMap: Map<Long, List<GameModel>>
)
