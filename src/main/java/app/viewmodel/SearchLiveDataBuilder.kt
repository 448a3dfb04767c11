package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as QueryFlow
import app.data.local.SearchQuery
import kotlinx.coroutines.flow.flowOn

class SearchLiveDataBuilder(
    val viewModel: SearchViewModel,
    val query: String?,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val sportRepository = viewModel.sportRepository
        // A null query throws NullPointerException here, before any search runs.
        val value = query!!
        val localSource = sportRepository.searchRepository.searchLocalSource
        // The query runs on the local source's own dispatcher.
        val flow = QueryFlow(SearchQuery(localSource, value, null)).flowOn(localSource.dispatcher)
        val liveData = FlowConverter(flow, 20).asLiveData()
        scope.emitSource(liveData)
    }
}
