package events

/**
 * A link the web view does not load itself; the app opens [url] instead.
 */
data class UrlEvent(val url: String)
