package app.payment.widget

/**
 * An event raised by the bank transfer widgets of the withdraw screen and handled by the
 * withdraw screen.
 */
sealed class BankTransferEvent
