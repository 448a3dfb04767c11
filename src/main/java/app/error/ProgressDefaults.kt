package app.error

/**
 * The generic failure of a loading step. [DEFAULT] is a step that failed with an exception,
 * [NON_VERIFIED] an action refused because the player is not verified, and [authorizationError]
 * an action blocked while the ticket waits for authorisation.
 */
object ProgressDefaults : ErrorResult() {
    object DEFAULT : ErrorResult()

    object NON_VERIFIED : ErrorResult()

    val authorizationError: ErrorResult
        get() = AuthorizationChangeRequired
}
