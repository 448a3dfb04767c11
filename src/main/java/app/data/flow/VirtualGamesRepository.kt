package app.data.flow

import app.actions.CacheDaoHolder
import model.RacingSelectionState
import model.VirtualGameSelection

/**
 * Holds the DAO holder, the picks of the racing games' forecast and tricast grids, and the
 * numbers picked in a number game.
 */
class VirtualGamesRepository(
    private val virtualGamesDao: CacheDaoHolder,
) {
    val selectionState = RacingSelectionState()

    val selection = VirtualGameSelection()
}
