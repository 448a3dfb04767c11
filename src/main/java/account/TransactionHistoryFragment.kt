package account

/**
 * The player's account transactions (menu item 1013): the report screen that lists them for a date
 * range.
 */
typealias TransactionHistoryFragment = app.casino.ui.ReportSearchDialog
