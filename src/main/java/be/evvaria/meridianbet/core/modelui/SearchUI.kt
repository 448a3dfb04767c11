package be.evvaria.meridianbet.core.modelui

/**
 * The results of a sports search: events, leagues and markets; empty for a query that is too
 * short.
 */
data class SearchUI(
    val events: List<EventUI> = emptyList(),
    val leagues: List<LeagueItemUI> = emptyList(),
    val markets: List<SearchBetItemMarketUI> = emptyList()
)
