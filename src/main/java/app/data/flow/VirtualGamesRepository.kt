package app.data.flow

import app.actions.CacheDaoHolder
import model.RacingSelectionState

/**
 * Holds the DAO holder and the picks of the racing games' forecast and tricast grids.
 */
class VirtualGamesRepository(
    private val virtualGamesDao: CacheDaoHolder,
) {
    val selectionState = RacingSelectionState()
}
