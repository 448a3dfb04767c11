package be.evvaria.meridianbet.core.api.dto.response.casino

import be.evvaria.meridianbet.core.room.model.CasinoGameModel

/**
 * One slice of a casino section's games: the games from [offset], at most [size] of them, out of
 * [total].
 */
data class CasinoGamesResponse(
    val games: List<CasinoGameModel>? = null,
    val offset: Int? = null,
    val size: Int? = null,
    val total: Int? = null
) {
    /** Whether games remain after this slice; unknown (null) when the server sent no counts. */
    val hasMore: Boolean?
        get() = if (offset == null || total == null) null else offset + (games?.size ?: 0) < total
}
