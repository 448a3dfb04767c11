package app.consent

/**
 * An endpoint the IM verification gets its redirect from.
 */
class RedirectInfo(@JvmField val url: String)
