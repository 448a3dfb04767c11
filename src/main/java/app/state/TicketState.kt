package app.state

/**
 * The bet slip's state shared across screens: [submitted] is set once a ticket was placed from the
 * standalone slip.
 */
object TicketState {
    @JvmField
    var submitted: Boolean = false
}
