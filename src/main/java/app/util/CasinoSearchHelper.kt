package app.util

/**
 * Searches the casino games on the device: every game, as the last full fetch of the casino games
 * got them from the server (each one the server's game object).
 */
object CasinoSearchHelper {

    /** Every casino game; empty until the first full fetch. */
    @Volatile
    @JvmStatic
    var games: List<Any?> = emptyList()

    /**
     * The games whose name or provider name contains [query], ignoring case and the spaces around
     * it, in the fetched order. The games carry no category id, so [categoryId] does not narrow the
     * search.
     */
    @JvmStatic
    fun search(categoryId: Int, query: String): List<Any?> {
        val term = query.trim().lowercase()
        return games.filter { game ->
            val fields = game as? Map<*, *> ?: return@filter false
            "${fields["name"] ?: ""} ${fields["casinoProviderName"] ?: ""}".lowercase().contains(term)
        }
    }
}
