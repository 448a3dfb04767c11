package app.layout

/**
 * Which casino section pages have more games to fetch, by "sectionId_pageId": a page stored as
 * false is not asked for again until the cache is cleared (language change, logout).
 */
object CasinoGamesCache {

    @JvmField
    val cache: HashMap<String, Boolean> = HashMap()

    @JvmStatic
    fun clear() {
        cache.clear()
    }
}
