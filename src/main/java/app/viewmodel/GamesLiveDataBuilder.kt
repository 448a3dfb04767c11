/*
 * Builds LiveData for virtual games. The repository is reached through config.feedBackUiMapper,
 * its flow runs on the IO dispatcher, and the result is mapped with kind 17.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class GamesLiveDataBuilder(
    private val owner: SwitchMapPageViewModel
) {
    suspend fun build(scope: LiveDataScope<VirtualGameResponse>) {
        val feedBackUiMapper = owner.config.feedBackUiMapper.virtualGamesRepository
        val flow = FlowBlock(feedBackUiMapper.getVirtualGames()).flowOn(Dispatchers.IO)
        scope.emitSource(FlowCollectorMapper(flow, 17).asLiveData())
    }
}
