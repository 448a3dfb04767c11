package app.session

/**
 * Source of the current [SessionInfo] that the socket and marketing cloud helpers are given; they
 * only hold it, so it declares no members of its own.
 */
interface SessionProvider
