package be.evvaria.meridianbet.core.modelui

/**
 * What the bet slip has to show or ask before the ticket can go on. Each case carries the
 * server's message, which may be missing; the slip falls back to its own text then.
 */
sealed class TicketConstrainsUI {
    abstract val message: String?

    /** The offer changed since the selections were added. */
    data class TicketHasChangesUI(override val message: String?) : TicketConstrainsUI()

    /** The bonus of the ticket changed. */
    data class TicketBonusHasChangesUI(override val message: String?) : TicketConstrainsUI()

    /** The authorised ticket came back changed; the player accepts or declines it. */
    data class AuthorizationWaitForAcceptOrDeclineUI(override val message: String?) : TicketConstrainsUI()

    /** The bonus ticket must be submitted again; the player accepts or declines it. */
    data class TicketBonusResubmitRequired(override val message: String?) : TicketConstrainsUI()

    /** The ticket waits for authorisation. */
    data class ConstrainsWaitingAuthorizationUI(override val message: String?) : TicketConstrainsUI()

    /** The ticket was rejected. */
    data class TicketRejected(override val message: String?) : TicketConstrainsUI()

    /** The ticket is being processed. */
    data class WaitingTicketUI(override val message: String?) : TicketConstrainsUI()
}
