package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.MainDataLoader
import app.flow.FlowBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Builds a flow from the main data source on the IO dispatcher, transforms it and emits it as the LiveData source.
 * Usage: invoke(scope) from a liveData builder.
 */
class LiveDataSourceTask(private val repository: MainViewModel) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // flowOn(IO) keeps loading from the main data source off the main thread; FlowTransform
        // and asLiveData run in the collector's context.
        scope.emitSource(
            FlowTransform(
                FlowBlock(MainDataLoader(repository.mainUseCase.mainRepository.mainDataSource))
                    .flowOn(Dispatchers.IO),
                13
            )
                .asLiveData()
        )
    }
}
