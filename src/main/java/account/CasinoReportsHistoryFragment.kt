package account

/**
 * The casino reports of the player's sessions (menu item 1025): the report panel that lists the
 * player's tickets of the picked states, balance types and dates.
 */
typealias CasinoReportsHistoryFragment = app.casino.ui.TransactionReportDialog
