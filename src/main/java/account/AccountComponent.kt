package account

import app.data.flow.EventRepository

/**
 * The account part the footer view model reads the player's games from: the stored events.
 */
class AccountComponent(val eventRepository: EventRepository)
