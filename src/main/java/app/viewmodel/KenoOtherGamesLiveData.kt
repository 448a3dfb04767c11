/*
 * Builds LiveData of the other Keno games by querying the Keno local source with the request's
 * current event id and non-other template ids, then passing that query flow to the scope through
 * FlowMapper.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as QueryFlow
import app.data.local.KenoOtherGamesQuery
import be.evvaria.meridianbet.core.usecase.model.GetKenoOtherGamesValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Ucitava ostale Keno igre.
 */
class KenoOtherGamesLiveData(
    val repository: ApiRepository,
    val request: GetKenoOtherGamesValue?
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // A null request throws NullPointerException before any query is built.
        val value = request!!
        val currentEventId = value.currentEventId
        val nonOtherTemplateIds = value.nonOtherTemplateIds
        val localSource = repository.eventLocalSource.gameRepository.kenoLocalSource
        val flow = QueryFlow(
            KenoOtherGamesQuery(localSource, currentEventId, nonOtherTemplateIds, null)
        ).flowOn(Dispatchers.IO)
        scope.emitSource(FlowMapper(flow, 19).asLiveData())
    }
}
