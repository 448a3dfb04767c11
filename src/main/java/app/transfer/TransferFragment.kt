package app.transfer

/**
 * The player's transaction history (the account transfers, listed by the transfer adapter),
 * searched for a date range; its reload runs the search again.
 */
typealias TransferFragment = app.casino.ui.ReportSearchDialog
