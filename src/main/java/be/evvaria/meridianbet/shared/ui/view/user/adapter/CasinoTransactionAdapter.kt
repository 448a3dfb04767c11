package be.evvaria.meridianbet.shared.ui.view.user.adapter

/** The casino transaction history's rows: the account's transaction rows. */
typealias CasinoTransactionAdapter = app.transfer.ui.AccountTransferAdapter
