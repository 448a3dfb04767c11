package app.tickets

/**
 * An action on a placed ticket from its details: auto cash-out values, repeat, print, share and
 * turbo payout.
 */
sealed class AutoCashAction
