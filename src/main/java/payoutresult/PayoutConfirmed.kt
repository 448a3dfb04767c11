package payoutresult

/** The user confirmed the payout of ticket [ticketId]; [rawValue] is the entered code as typed. */
class PayoutConfirmed(val rawValue: String, val ticketId: String) : PayoutConfirmResult
