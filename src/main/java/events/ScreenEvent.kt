package events

/**
 * The result of an action of the casino screen, passed to the screen's handler with optional
 * extra data.
 */
data class ScreenEvent(val result: Any?, val extra: Any?)
