package app.network2

import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.room.model.GameModel

/**
 * An event with everything its details screen stores: the event, its games with their
 * selections, its game groups and its bet boosters (null when it has none).
 */
class EventDetailsResponse(
    val eventModel: EventModel,
    val games: List<GameModel>,
    val gameGroups: List<Any?>,
    val betBoosterList: List<Any?>?
)
