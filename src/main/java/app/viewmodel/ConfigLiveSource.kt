/*
 * Builds a flow over the fixtures DAO, reached through the view model's ticket use case, and runs
 * it on the IO dispatcher. It maps the flow with ValueMappingFlow and hands the resulting LiveData
 * to a liveData builder through emitSource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.FixtureConfigBlock
import app.flow.FlowBlock as BlockFlow
import app.state.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * ConfigLiveSource emits the flow read from the fixtures DAO as LiveData.
 */
class ConfigLiveSource(
    private val repository: ContentViewModel,
    private val unit: Unit
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val fixturesDao = repository.ticketUseCase.fixtureRepository.fixturesDao
        val flow = BlockFlow(FixtureConfigBlock(fixturesDao, null)).flowOn(Dispatchers.IO)
        // emitSource drops any source this scope added before, so invoking again switches to the
        // new flow.
        scope.emitSource(ValueMappingFlow(flow, 1).asLiveData())
    }
}
