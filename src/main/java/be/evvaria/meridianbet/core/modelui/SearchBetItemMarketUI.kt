package be.evvaria.meridianbet.core.modelui

/**
 * A market found by the search, with its selections; [searchQueryHighlight] is the text to
 * highlight in the names.
 */
data class SearchBetItemMarketUI(
    val selections: List<SearchBetItemSelectionUI>?,
    val searchQueryHighlight: String?
)
