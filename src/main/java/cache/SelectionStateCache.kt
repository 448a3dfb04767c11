package cache

/**
 * The selected state of odds buttons by selection id, as last shown.
 */
object SelectionStateCache {
    @JvmField
    val entries: HashMap<String, Boolean> = HashMap()
}
