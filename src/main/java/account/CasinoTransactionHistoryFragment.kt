package account

/**
 * The player's casino transactions (menu item 1014): the casino's money moves of the account
 * between the picked dates.
 */
typealias CasinoTransactionHistoryFragment = app.casino.ui.ResultDialogFragment
