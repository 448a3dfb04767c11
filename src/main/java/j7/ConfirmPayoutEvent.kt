package j7

/** The payout of the retail ticket [ticketCode] was confirmed with the typed [code]. */
data class ConfirmPayoutEvent(val ticketCode: String, val code: String)
