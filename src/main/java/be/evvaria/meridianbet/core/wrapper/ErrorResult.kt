package be.evvaria.meridianbet.core.wrapper

/**
 * Failed [Result]. A Result of Nothing, so it fits every Result type without type arguments. The
 * error may be null; callers that show errors then drop it.
 */
data class ErrorResult(
    val error: app.error.ErrorResult?
) : Result<Nothing>() {

    /** Another name callers give [error]. */
    val cause: app.error.ErrorResult? get() = error
}
