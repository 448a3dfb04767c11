package app.casino.repository

import app.network2.BraraTroRemoteSource

/**
 * Holds the remote source of the bet builder (BraraTro) calls; no members are declared.
 */
class BetInfoUseCase(private val remoteSource: BraraTroRemoteSource)
