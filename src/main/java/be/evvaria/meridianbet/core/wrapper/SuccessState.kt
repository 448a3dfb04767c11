package be.evvaria.meridianbet.core.wrapper

/**
 * Successful [Result]. Data may be null; isLoading marks the interim state that flows emit before
 * their data arrives.
 */
data class SuccessState<out T>(
    val data: T? = null,
    val isLoading: Boolean = false
) : Result<T>() {

    /**
     * The form that decompiled callers use: [defaults] is Kotlin's default-argument mask (bit 0:
     * data, bit 1: isLoading), so a masked argument takes its default value.
     */
    constructor(data: T?, defaults: Int, isLoading: Boolean) :
        this(if (defaults and 1 != 0) null else data, if (defaults and 2 != 0) false else isLoading)

    /** The data, under the name most callers read it by. */
    val value: T? get() = data
}
