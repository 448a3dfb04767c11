/*
 * Makes the config repository's observed flow the source of the given LiveData scope, after
 * wrapping it in FlowIndexMapper with 4 and converting it with asLiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

class FlowLiveDataBuilder(
    private val repository: FooterViewModel,
    private val argument: Unit,
) {
    suspend fun invoke(liveDataScope: LiveDataScope<Any?>) {
        val flow = repository.configRepository.observe()
        val data = FlowIndexMapper(flow, 4).asLiveData()

        liveDataScope.emitSource(data)
    }
}
