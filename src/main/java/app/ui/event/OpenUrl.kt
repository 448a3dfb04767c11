/*
 * Navigation event asking to open a URL, with a flag for external handling.
 */
package app.ui.event

import events.SearchItemEvent as NavigationEvent

data class OpenUrl(val url: String, val isExternal: Boolean) : NavigationEvent()
