package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.room.model.GameModel

/**
 * Games of one event whose game groups are stored.
 */
data class SaveGamesGroupValue(
    val games: List<GameModel>,
    val eventModel: EventModel
)
