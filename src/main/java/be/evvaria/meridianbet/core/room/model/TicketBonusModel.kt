package be.evvaria.meridianbet.core.room.model

/**
 * One bonus granted on a ticket; stored as JSON in the ticket's bonuses column.
 */
class TicketBonusModel
