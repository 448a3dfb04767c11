package cache

/**
 * The casino lobby's layouts as the lobby has laid them out, by key; the casino screen drops them
 * when it stops or changes language, so they are built again.
 */
object LayoutCache {

    @JvmField
    var layouts: HashMap<String, Any?> = HashMap()
}
