package state

/**
 * The automatic cash-out form that stays open across ticket binds: [TEXT_DEFAULT] is the id of the
 * ticket whose form is open and [TEXT_DEFAULT_VALUE] the amount typed into it; empty when none is.
 */
object AutoCashState {

    @JvmField
    var TEXT_DEFAULT: String = ""

    @JvmField
    var TEXT_DEFAULT_VALUE: String = ""
}
