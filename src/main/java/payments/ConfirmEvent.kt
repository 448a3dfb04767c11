package payments

/**
 * The confirm button of the retail ticket payout dialog was tapped.
 */
object ConfirmEvent : dialogs.DialogEvent
