package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

/**
 * Maps the application repository's data flow and emits it as the LiveData source.
 * Usage: invoke(scope) from a liveData builder.
 */
class FetchFlowLiveData(private val viewModel: AppSessionViewModel) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // emitSource drops any source this scope added earlier, so repeated calls never leave two
        // flows feeding the same LiveData.
        scope.emitSource(
            FlowMapper(viewModel.sharingUseCase.applicationRepository.dataFlow, 16)
                .asLiveData()
        )
    }
}
