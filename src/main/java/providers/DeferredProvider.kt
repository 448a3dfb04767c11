package providers

import inject.ProviderRef

/**
 * A provider whose value arrives later: [ref] is [unset] until it is provided, once, and
 * [listener] hears of it then.
 */
class DeferredProvider<T>(
    @JvmField var listener: Listener<T>?,
) {
    @JvmField
    var ref: ProviderRef<T>? = unset as ProviderRef<T>

    /** Hears of the value once it is provided. */
    fun interface Listener<T> {
        fun onProvided(ref: ProviderRef<T>)
    }

    companion object {
        /** The marker of a provider that has no value yet. */
        @JvmField
        val unset: ProviderRef<Any?> = ProviderRef { null }
    }
}
