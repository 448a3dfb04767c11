package app.payment.widget

/**
 * The entered bank account became valid or invalid.
 */
data class BankAccountValidityChanged(val isValid: Boolean) : BankTransferEvent()
