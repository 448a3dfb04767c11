package screen

/**
 * Opens [url]; the bottom bar sends it right after a NavigateEvent for the same address.
 */
data class OpenUrlEvent(val url: String?) : ScreenEvent()
