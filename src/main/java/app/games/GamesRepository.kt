package app.games

import app.data.flow.CasinoRepository
import kotlinx.coroutines.flow.Flow

/**
 * The casino games and their sections the game view model lists.
 */
class GamesRepository(private val casinoRepository: CasinoRepository) {

    /** Where the game list's source is held, and that source: this repository. */
    val sourceHolder: GamesRepository get() = this
    val flowSource: GamesRepository get() = this

    /** The listed casino games: the casino repository's game list state, as it changes. */
    fun load(): Flow<Any?> = casinoRepository.itemsState
}
