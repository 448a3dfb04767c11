package app.casino.repository

import app.data.flow.GameGroupWriter

/**
 * Wraps a GameGroupWriter; this class declares no members of its own.
 */
class GameGroupRepository constructor(val gameGroupLocalDataSource: GameGroupWriter) {

}
