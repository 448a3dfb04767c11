package app.casino.ui

/** A row of the casino transaction history: one of the account's transactions. */
typealias Transaction = be.evvaria.meridianbet.core.modelui.AccountTransferUI
