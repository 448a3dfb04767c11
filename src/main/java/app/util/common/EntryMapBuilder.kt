package app.util.common

/**
 * A map being filled in insertion order: callers put their entries into [entries] and then take
 * the map from there. [expectedSize] is the number of entries expected, which only sizes the map.
 */
class EntryMapBuilder(expectedSize: Int) {

    @JvmField
    val entries: MutableMap<Any?, Any?> = LinkedHashMap(expectedSize)
}
