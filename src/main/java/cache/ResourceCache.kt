package cache

/**
 * Resources the casino lobby has loaded (images and texts), by key; the casino screen clears them
 * when it stops.
 */
object ResourceCache {

    @JvmField
    val entries: MutableMap<String, Any?> = HashMap()
}
