package cache

import com.bumptech.glide.disklrucache.DiskLruCache

/**
 * A resource read from the disk cache: the entry's files as the cache returned them.
 */
class CachedResource(@JvmField val snapshot: DiskLruCache.Value)
