package app.payment.widget

/**
 * A bank account was chosen; [id] is the selected bank config's id, null when none is selected.
 */
data class BankAccountSelected(val id: Long?) : BankTransferEvent()
