package ticket

import activity.BaseFragment

/**
 * The bet slip in the main screen's right drawer: the selections, the stake and placing the ticket.
 */
class TicketFragment : BaseFragment()
