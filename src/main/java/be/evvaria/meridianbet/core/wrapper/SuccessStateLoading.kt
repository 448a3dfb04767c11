package be.evvaria.meridianbet.core.wrapper

/**
 * The form of [SuccessState] that flows emit with a `loading` argument: a success that marks
 * loading, with [data] (usually null) until the data arrives.
 */
fun SuccessState(data: Any? = null, loading: Boolean): SuccessState<Any?> =
    SuccessState(data, isLoading = loading)
