package app.tickets

/**
 * Carries the quick code text to look up as a jalvedor event.
 */
data class OnFindQuickCode(val code: String) : JalvedorEvent()
