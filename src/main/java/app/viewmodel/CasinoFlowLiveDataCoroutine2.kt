package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

internal class CasinoFlowLiveDataCoroutine2(
    private val repository: ContentViewModel,
    private val params: Unit
) {

    /**
     * Feeds the standard-sports flow into the scope; emitSource drops any source this scope
     * emitted before.
     */
    suspend operator fun invoke(scope: LiveDataScope<Any>) {
        val dataSource = repository.eventUseCase.repository.dataSource
        val flow = dataSource.getStandardSports()
        // The second argument selects which mapping is applied to the flow.
        val resource = MappedFlow(flow, 2).asLiveData()
        scope.emitSource(resource)
    }
}
