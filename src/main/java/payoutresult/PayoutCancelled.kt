package payoutresult

/** The user closed the payout confirmation without paying out. */
object PayoutCancelled : PayoutConfirmResult
