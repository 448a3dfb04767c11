package app.startup

import app.error.NotLoggedInError

/**
 * Errors the startup actions treat specially: [TOLERATED] (not being logged in any more) ends a
 * session as well as a success does.
 */
object ErrorType {
    val TOLERATED = NotLoggedInError
}
