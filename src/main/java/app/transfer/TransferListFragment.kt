package app.transfer

/**
 * The list of the player's account transfers: the same transaction history screen as
 * [TransferFragment], which holds the list.
 */
typealias TransferListFragment = app.casino.ui.ReportSearchDialog
