package repository

import app.casino.repository.GameGroupRepository

/**
 * The app's stores the match details and menu screens share; the game groups of the events among
 * them.
 */
class AppRepository(val gameGroupRepository: GameGroupRepository)
