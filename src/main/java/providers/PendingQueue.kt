package providers

import inject.ProviderRef

/**
 * Values gathered from several providers: refs that arrive before [values] exists wait in
 * [waiting].
 */
class PendingQueue<T> {
    @JvmField
    var values: MutableSet<T>? = null

    @JvmField
    val waiting: MutableSet<ProviderRef<T>> = HashSet()
}
