package app.tasks2

/**
 * One entry of a disk cache: the cache, the entry's key, and whether it was used since it was
 * stored.
 */
class CacheEntryHolder(@JvmField val cache: Any?, @JvmField val key: Any?) {

    @JvmField
    var used: Boolean = false

    fun markUsed(used: Boolean) {
        this.used = used
    }
}
