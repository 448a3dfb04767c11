package app.odds

/**
 * The star of a game header was tapped: the game template [templateId] was marked as favourite
 * ([favourite] true) or unmarked.
 */
data class FavouriteGame(val templateId: String, val favourite: Boolean) : BetBuilderEvent()
