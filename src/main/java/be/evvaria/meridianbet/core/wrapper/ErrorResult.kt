package be.evvaria.meridianbet.core.wrapper

/**
 * Failed [Result]. The error may be null; callers that show errors then drop it.
 */
data class ErrorResult<out T>(
    val error: app.error.ErrorResult?
) : Result<T>()
