package app.casino.pages

import app.navigation.PageTypes

/**
 * The casino pages whose navigation and sections are fetched and stored.
 */
object CasinoPages {

    /** The pages with sections of games; the search page gets its sections separately. */
    @JvmField
    val ALLOWED_PAGE_TYPES: List<PageTypes> = listOf(PageTypes.CASINO, PageTypes.LIVE_DEALER, PageTypes.VIRTUAL_GAMES)
}
