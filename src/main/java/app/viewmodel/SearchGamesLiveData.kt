/*
 * Builds a LiveData source of games for one event, filtered by a market-name query and read from
 * the local game data source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as SuspendFlow
import app.data.source.GameSearchLoader
import be.evvaria.meridianbet.core.usecase.model.SearchGamesByMarketNameValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SearchGamesLiveData(
    private val viewModel: MatchDetailsViewModel,
    private val value: SearchGamesByMarketNameValue
) {

    /**
     * Runs inside a liveData builder; emitSource replaces any source this scope emitted before
     * with the mapped games.
     */
    suspend fun LiveDataScope<Any>.load() {
        val searchGames = viewModel.searchGamesUseCase
        val eventId = value.eventId
        val query = value.query
        val dataSource = searchGames.gameRepository.gameLocalDataSource
        // The loader gets the event id, the query and null as its last argument, and its flow runs
        // on the IO dispatcher.
        val games = SuspendFlow(GameSearchLoader(dataSource, eventId, query, null)).flowOn(Dispatchers.IO)
        emitSource(MappedFlow(games, 0).asLiveData())
    }

    /**
     * The cast lets a builder typed for Any? call the load extension declared on
     * LiveDataScope<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: LiveDataScope<Any?>) = (scope as LiveDataScope<Any>).load()
}
