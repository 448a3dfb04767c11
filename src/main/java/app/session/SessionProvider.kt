package app.session

/**
 * Source of the current [SessionInfo] that the socket and marketing cloud helpers are given; the
 * socket's reconnect asks its sessionRepository (an AuthRepository) whether a user is signed in.
 */
interface SessionProvider {
    val sessionRepository: Any?
}
