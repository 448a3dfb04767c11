package chat

import app.casino.repository.RegionRepository

import app.casino.repository.ApplicationRepository
import base.AccessSettings as Logger2

/**
 * Exposes the repository publicly so other chat classes can reach it.
 */
class RepositoryHolder(
    val applicationRepository: ApplicationRepository,
    val regionRepository: RegionRepository
) : Logger2()
