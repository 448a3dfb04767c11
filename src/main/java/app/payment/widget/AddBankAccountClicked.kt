package app.payment.widget

/**
 * The add bank account button was tapped.
 */
object AddBankAccountClicked : BankTransferEvent()
