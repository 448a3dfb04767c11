package app.navigation

import activity.NavigationController
import android.os.Bundle
import ticket.dialog.TicketDetailsDialog

/**
 * Shows the fast bet ticket [ticketId] in the ticket details dialog under [title]: a temporary
 * ticket ([isTemporary]) is shown by its code; [enableButtons] enables the dialog's ticket buttons.
 * The dialog fetches the ticket itself.
 */
fun openFastBet(navigator: NavigationController, ticketId: String, isTemporary: Boolean, title: String, enableButtons: Boolean) {
    val arguments = Bundle()
    arguments.putString("TICKET_ID", ticketId)
    arguments.putBoolean("IS_TEMPORARY_TICKET", isTemporary)
    arguments.putString("TICKET_TITLE", title)
    arguments.putBoolean("ENABLE_BUTTONS", enableButtons)
    arguments.putBoolean("SHOULD_FETCH", true)
    val dialog = TicketDetailsDialog()
    dialog.arguments = arguments
    dialog.show(navigator.dialogFragmentManager, "TICKET_DETAILS_DIALOG")
}
