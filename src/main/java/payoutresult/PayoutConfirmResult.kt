package payoutresult

/** What the retail-ticket payout confirmation widget reports: cancelled or confirmed. */
sealed interface PayoutConfirmResult
