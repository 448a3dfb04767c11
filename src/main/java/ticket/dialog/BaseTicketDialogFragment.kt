package ticket.dialog

import activity.BaseDialogFragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.TicketViewModel

/**
 * The base of the ticket dialogs: a dialog whose [ticketViewModel] loads the tickets it shows.
 */
abstract class BaseTicketDialogFragment : BaseDialogFragment() {

    /** The dialog's own TicketViewModel, the one its `by viewModels()` delegates give too. */
    fun ticketViewModel(): TicketViewModel = ViewModelProvider(this)[TicketViewModel::class.java]
}
