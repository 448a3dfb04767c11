package favorites

/**
 * A list of favourites that shows its first displayCount entries; refresh shows them again (via
 * onRefresh) after the count changed.
 */
class FavoritesList(private val onRefresh: (Int) -> Unit) {

    var displayCount: Int = 0

    fun refresh() {
        onRefresh(displayCount)
    }
}
