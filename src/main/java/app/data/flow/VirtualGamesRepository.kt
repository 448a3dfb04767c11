package app.data.flow

import app.actions.CacheDaoHolder

/**
 * Holds the DAO holder and declares no members of its own.
 */
class VirtualGamesRepository(
    private val virtualGamesDao: CacheDaoHolder,
)
