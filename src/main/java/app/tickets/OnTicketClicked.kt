package app.tickets

/**
 * equals still compares all four fields, so clicks on one ticket at different positions are
 * unequal.
 */
data class OnTicketClicked(
    val position: Int,
    val ticketId: String,
    val isScanned: Boolean,
    val isTemporary: Boolean,
) : TicketEvent() {
    // Hash and text take the ticket id first and the position last.
    override fun hashCode(): Int =
        ((ticketId.hashCode() * 31 + isScanned.hashCode()) * 31 + isTemporary.hashCode()) * 31 +
                position.hashCode()

    override fun toString(): String =
        "OnTicketClicked(ticketId=$ticketId, isScanned=$isScanned, isTemporary=$isTemporary, position=$position)"
}
