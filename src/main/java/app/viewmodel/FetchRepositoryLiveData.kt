package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.ItemsLoader
import app.flow.FlowBlock

/**
 * Builds a flow from the items data source, maps it and emits it as the LiveData source.
 * Usage: invoke(scope) from a liveData builder.
 */
class FetchRepositoryLiveData(private val repository: ApiRepository, private val unit: Unit) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // asLiveData collects the flow only while the LiveData has active observers, so loading
        // starts once something observes it.
        scope.emitSource(
            FlowMapper(FlowBlock(ItemsLoader(repository.itemsUseCase.itemsRepository.itemsDataSource)), 22)
            .asLiveData()
        )
    }
}
