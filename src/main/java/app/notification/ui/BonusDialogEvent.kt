package app.notification.ui

/**
 * Whether a dialog (bonus acceptance or bonus conditions) is open on a row of the notification list.
 */
data class BonusDialogEvent(val isDialogOpen: Boolean)
