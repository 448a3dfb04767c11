package app.error

/**
 * The ticket was not played; [default] is the error for a play the server did not accept.
 */
open class TicketPlayError : ErrorResult() {
    companion object {
        @JvmField
        val default = TicketPlayError()
    }
}
