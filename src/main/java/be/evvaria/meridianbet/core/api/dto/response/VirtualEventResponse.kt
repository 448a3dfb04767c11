package be.evvaria.meridianbet.core.api.dto.response

import be.evvaria.meridianbet.core.room.model.GameModel
import be.evvaria.meridianbet.core.room.model.VirtualEventModel

/**
 * A virtual game round that has not started yet (stored as virtual_event), with its games (stored
 * as game rows, which the ticket's picks name by template).
 */
data class VirtualEventResponse(
    val id: Long,
    val code: String,
    val drawId: String,
    val state: String,
    val subtype: String,
    val startTime: Long,
    val games: List<GameModel>?
) {
    fun toModel() = VirtualEventModel(id, code, drawId, state, subtype, startTime)
}
