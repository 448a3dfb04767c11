package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The state shared by the ticket screens of one group (the ticket details and the dialogs opened
 * from it); it holds nothing of its own yet, so each screen keeps its own state.
 */
class TicketGroupViewModel : ViewModel()
