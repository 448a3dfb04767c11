package be.evvaria.meridianbet.core.usecase.model

/**
 * Side menu search: the query under an optional parent item, and the callback given the result.
 */
data class SearchSidebarValue(
    val query: String,
    val parentId: Long?,
    val searchType: String,
    val searchCallback: (Any?) -> Any?
)
