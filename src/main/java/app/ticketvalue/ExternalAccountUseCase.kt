package app.ticketvalue

/**
 * The player's accounts with external providers, as the session and registration view models hold
 * them.
 */
class ExternalAccountUseCase
