package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetGamesByEventValue
import app.data.flow.GamesByEventLoader
import app.flow.FlowBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the games of an event and links the results to LiveData.
 *
 * Usage:
 * invoke(scope): builds the games-by-event flow on the IO dispatcher and emits it as the LiveData source.
 */
class GamesByEventLiveData(private val repository: MatchDetailsViewModel, private val request: GetGamesByEventValue) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // The loader is built with these two values, so later changes to the request do not affect
        // this source.
        val eventId = request.eventId
        val templateIds = request.templateIds
        // flowOn(IO) covers only the loader flow built before it and does not move stages that
        // app.viewmodel.FlowIndexMapper adds after it.
        scope.emitSource(
            app.viewmodel.FlowIndexMapper(
                FlowBlock(GamesByEventLoader(repository.gamesUseCase.gamesRepository.gamesDataSource, eventId, templateIds))
                    .flowOn(Dispatchers.IO),
                28
            )
                .asLiveData()
        )
    }

}
