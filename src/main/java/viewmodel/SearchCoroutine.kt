package viewmodel

import app.viewmodel.SearchViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs the search for [query] within event [eventId] on [viewModel]. */
class SearchCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val eventId: Long,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchGames(query, eventId)
    }
}
