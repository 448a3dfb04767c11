package checks

/**
 * The null check of the object graph: a binding that must never be null is passed through
 * [checkNotNull] before it is used.
 */
object NullChecks {

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
