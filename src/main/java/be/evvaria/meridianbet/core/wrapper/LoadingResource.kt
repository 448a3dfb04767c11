package be.evvaria.meridianbet.core.wrapper

/**
 * Holds a [Result] posted to LiveData. Not a data class, so each post is a new value even when its
 * result equals the previous one.
 */
class LoadingResource(
    val result: Result<*>
) {
    /** The same [result], under the name the screens read it by. */
    val state: Result<*> get() = result
}
