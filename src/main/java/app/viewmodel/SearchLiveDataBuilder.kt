/*
 * Searches the game database for the query text and makes the matching games, passed through
 * FlowConverter as LiveData, the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as QueryFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SearchLiveDataBuilder(
    val viewModel: SearchViewModel,
    val query: String?,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // A null game repository or a null query throws NullPointerException before the search
        // starts.
        val gameRepository = viewModel.repository.getGameRepository()!!
        val value = query!!
        // The query runs on the IO dispatcher.
        val flow = gameRepository.getGamesFromDBWithQuery(SearchModel(null, value)).flowOn(Dispatchers.IO)
        val liveData = FlowConverter(flow, 20).asLiveData()
        scope.emitSource(liveData)
    }
}
