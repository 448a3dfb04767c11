package paymentwidget

/**
 * Sent by the bank transfer widget: [present] is true when a bank account is chosen or the player
 * asks to add one, false when none is there or the player opens the list.
 */
data class BankAccountPresenceEvent(val present: Boolean)
