package app.ui.event

/**
 * Two events with the same url and isExternal compare equal, as with any data class.
 */
data class OpenUrl(val url: String, val isExternal: Boolean) : NavigationEvent()
