package app.casino.repository

import app.data.flow.SelectionRepository

/**
 * Holds the local selection source; no members are declared.
 */
class SelectionActions(private val selectionRepository: SelectionRepository)
