package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

class LiveDataSourceBuilder(
    val viewModel: LeftMenuViewModel
) {
    /**
     * Each call subscribes to leftMenuDataFlow again; emitSource drops the previous source.
     */
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val flow = viewModel.favoritesUseCase.leftMenuRepository.leftMenuDataFlow
        val liveData = FlowConverter(flow, 10).asLiveData()
        scope.emitSource(liveData)
    }
}
