package account

/**
 * The casino reports of the player's sessions (menu item 1025): the ticket history panel
 * ([app.casino.ui.TransactionReportDialog]) that lists the player's tickets of the picked states,
 * balance types and dates. The casino transactions are item 1014's ([CasinoTransactionHistoryFragment]).
 */
typealias CasinoReportsHistoryFragment = app.casino.ui.TransactionReportDialog
