package app.casino.repository

import app.data.flow.GameGroupWriter

/**
 * Wraps a GameGroupWriter, the local source of the game groups.
 */
class GameGroupRepository constructor(val gameGroupLocalDataSource: GameGroupWriter) {

    val local: GameGroupWriter get() = gameGroupLocalDataSource
}
