package be.evvaria.meridianbet.core.wrapper

/**
 * Holds a [Result] posted to LiveData. Not a data class, so each post is a new value even when its
 * result equals the previous one.
 */
class LoadingResource(
    val result: Result<*>
)
