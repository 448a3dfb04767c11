/*
 * Builds a flow that reads leagues matching the request's ids from the local league data source.
 * It shifts that read onto the IO dispatcher, then makes this LiveData scope follow the flow,
 * tagged by IndexedFlow with index 3.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.LeagueByIdsQuery
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.usecase.model.GetLeaguesValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun LiveDataScope<Any?>.leaguesFlowCoroutine(
    repository: LeaguesRepository,
    request: GetLeaguesValue?,
) {
    // request must be non-null, or the !! throws before any flow is built.
    val flow = FlowBlock(
        LeagueByIdsQuery(repository.leagueStore.leagueRepository.leagueLocalDataSource, request!!.leagueIds)
    ).flowOn(Dispatchers.IO)
    emitSource(IndexedFlow(flow, 3).asLiveData())
}
