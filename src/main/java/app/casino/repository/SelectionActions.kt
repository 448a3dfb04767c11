package app.casino.repository

import app.data.flow.SelectionRepository

/**
 * Holds the local selection source.
 */
class SelectionActions(private val selectionRepository: SelectionRepository) {

    /** The local selection source. */
    val localDataSource: SelectionRepository get() = selectionRepository
}
