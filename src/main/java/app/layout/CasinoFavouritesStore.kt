package app.layout

/** Whether more games than those shown are to be had, by section id (88888888: the providers' games). */
object CasinoFavouritesStore {
    val hasMore = HashMap<Int, Boolean>()
}
