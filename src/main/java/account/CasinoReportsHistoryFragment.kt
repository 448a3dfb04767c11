package account

/**
 * The casino reports of the player's sessions (menu item 1025): the casino report dialog
 * ([app.casino.ui.ResultDialogFragment], as ReportEventHandler and DismissActionListener read it),
 * the account's casino transactions of the picked dates.
 */
typealias CasinoReportsHistoryFragment = app.casino.ui.ResultDialogFragment
