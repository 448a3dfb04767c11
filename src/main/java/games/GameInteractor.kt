package games

import app.data.flow.GameRepository
import be.evvaria.meridianbet.core.usecase.model.SaveGameValue

/**
 * Stores the games (markets) fetched for an event.
 */
class GameInteractor(val gameRepository: GameRepository) {
    suspend fun saveGame(value: SaveGameValue) {
        gameRepository.saveGames(value.games)
    }
}
