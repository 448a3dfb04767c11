package app.layout

import casino.layout.SectionFlags

/**
 * Whether the server has more games of a section than it sent, by section id, under the name the
 * games page fetch (FetchCasinoGamesPageContinuation) stores it: SectionFlags' map.
 */
object CasinoFavouritesStore {
    val favourites: HashMap<Int, Boolean> get() = SectionFlags.bySectionId
}
