package be.evvaria.meridianbet.core.wrapper

/**
 * Successful [Result]. Data may be null; isLoading marks the interim state that flows emit before
 * their data arrives.
 */
data class SuccessState<out T>(
    val data: T? = null,
    val isLoading: Boolean = false
) : Result<T>()
