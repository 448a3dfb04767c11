package screen

/**
 * Picks the casino list shown beside the lobby: "RECENTLY_PLAYED" for the left tab, "FAVOURITES"
 * otherwise.
 */
data class ListSelection(val label: String) : ScreenEvent()
