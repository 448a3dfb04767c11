package app.casino.repository

import app.actions.UserSource
import app.actions.VirtualEventDaoHolder

/**
 * Holds the local sources of the wallet's analytics: the ticket and deposit analytics caches
 * ([userSource]) and [virtualEventDaoHolder]; no members of its own are used.
 */
class WalletRepository(
    val userSource: UserSource,
    val virtualEventDaoHolder: VirtualEventDaoHolder
)
