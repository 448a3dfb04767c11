package be.evvaria.meridianbet.core.usecase.model

/**
 * When temporaryTicketCreated is true only a temporary ticket exists, so the remote ticket is left
 * alone.
 */
data class RemoveTicketValue(
    val temporaryTicketCreated: Boolean
)
