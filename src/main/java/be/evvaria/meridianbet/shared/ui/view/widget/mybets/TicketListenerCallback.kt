package be.evvaria.meridianbet.shared.ui.view.widget.mybets

import app.tickets.AutoCashAction

/**
 * An action taken on an expanded ticket (repeat, turbo payout, auto cash-out values, ...); the
 * ticket details dialog handles each kind.
 */
typealias TicketListenerCallback = AutoCashAction
