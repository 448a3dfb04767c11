/*
 * Builds LiveData from the game local data source's games for one outright value: the flow is
 * wrapped in FlowIndexMapper with 29, converted with asLiveData and attached to the scope through
 * emitSource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetGamesByOutrightValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2

class GamesByOutrightLambda constructor(private val repository : MatchDetailsViewModel, private val value: GetGamesByOutrightValue?) : suspend (LiveDataScope<Any?>) -> Unit {
    /**
     * emitSource makes the scope's LiveData follow the converted source until another source is
     * emitted.
     */
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val listenEventsUseCase = repository.listenEventsUseCase
        // value must be non-null or NullPointerException is thrown, and flowOn moves only the
        // getGamesByOutright query onto Dispatchers.IO.
        W_2(listenEventsUseCase.gameRepository.gameLocalDataSource.getGamesByOutright(value!!).flowOn(Dispatchers.IO), 29)
            .asLiveData()
            .let { scope.emitSource(it)}
    }
}
