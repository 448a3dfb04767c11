package usecase

import app.casino.repository.GameRepository

/**
 * The games of the match details screen: an event's games, their search and the outright games,
 * all read from [gameRepository].
 */
class GamesUseCase(val gameRepository: GameRepository) {

    /** Another name callers give [gameRepository]. */
    val gamesRepository: GameRepository get() = gameRepository
}
