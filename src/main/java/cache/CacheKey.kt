package cache

/**
 * The key of one disk cache entry; value is the entry's file name.
 */
class CacheKey(@JvmField val value: String)
