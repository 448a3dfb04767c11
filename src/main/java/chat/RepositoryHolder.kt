package chat

import app.casino.repository.RegionRepository
import app.data.flow.GameRepository

import app.casino.repository.ApplicationRepository
import base.AccessSettings as Logger2

/**
 * Exposes the repository publicly so other chat classes can reach it.
 */
class RepositoryHolder(
    val applicationRepository: ApplicationRepository,
    val regionRepository: RegionRepository,
    private val gameRepository: GameRepository? = null
) : Logger2() {

    /** The stored games the search view model searches; null when this holder was built without them. */
    fun getGameRepository(): GameRepository? = gameRepository
}
