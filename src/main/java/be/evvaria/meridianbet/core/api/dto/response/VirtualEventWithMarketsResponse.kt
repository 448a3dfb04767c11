package be.evvaria.meridianbet.core.api.dto.response

import be.evvaria.meridianbet.core.room.model.GameModel

/**
 * A virtual game round with its games (markets).
 */
data class VirtualEventWithMarketsResponse(
    val gameModel: List<GameModel>?
)
