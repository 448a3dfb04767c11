package be.evvaria.meridianbet.core.wrapper

/**
 * Holds a [Result] for LiveData and state observers. Not a data class, so each wrapper is a new
 * value even when its state equals the previous one.
 */
class StateWrapper(
    val state: Result<*>
)
