package cache

/**
 * The disk cache of downloaded resources.
 */
typealias DiskCache = com.bumptech.glide.disklrucache.DiskLruCache
