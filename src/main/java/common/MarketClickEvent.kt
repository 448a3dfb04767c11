package common

/** A tapped selection of a search result, by its id. */
data class MarketClickEvent(val selectionId: String)
