package app.cache

/**
 * Favorite state of leagues changed in this run, by league id, so lists show a change before the
 * stored leagues are read again.
 */
object FavoriteLeagueCache {
    @JvmField
    val favoriteLeagues: HashMap<Long, Boolean> = HashMap()
}
