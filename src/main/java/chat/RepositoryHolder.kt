package chat

import app.casino.repository.ApplicationRepository
import log.Logger2

/**
 * Exposes the repository publicly so other chat classes can reach it.
 */
class RepositoryHolder(
    val applicationRepository: ApplicationRepository
) : Logger2()
