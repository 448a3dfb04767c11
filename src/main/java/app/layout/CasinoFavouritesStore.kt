package app.layout

import casino.layout.SectionFlags

/**
 * Whether the server has more games of a section than it sent, by section id (88888888: the
 * providers' games), under the names the games page fetch (FetchCasinoGamesPageContinuation:
 * favourites) and the page screen (hasMore) give it: SectionFlags' map.
 */
object CasinoFavouritesStore {
    val favourites: HashMap<Int, Boolean> get() = SectionFlags.bySectionId
    val hasMore: HashMap<Int, Boolean> get() = SectionFlags.bySectionId
}
