package dialogs

/** What a dialog reports when it closes; its confirm button gives [payments.ConfirmEvent]. */
interface DialogEvent
