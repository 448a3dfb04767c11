package app.viewmodel

/**
 * A search of the stored games: [isActive] is the value the search screen posted, [query] the text
 * the game names must hold (null for every game).
 */
data class SearchModel(
    val isActive: Boolean?,
    val query: String?
)
