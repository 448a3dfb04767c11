package app.casino.repository

import app.actions.CasinoNavigationCacheDao
import app.data.flow.VirtualGamesRepository

/**
 * Holds the virtual games source and the casino navigation cache; no members are declared.
 */
class BettingActions(
    private val virtualGamesRepository: VirtualGamesRepository,
    private val casinoNavigationCacheDao: CasinoNavigationCacheDao
)
