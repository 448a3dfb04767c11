package app.viewmodel

import app.util.Clock

/**
 * Fetches the value for a key and exposes the result through LiveData.
 * Usage: invoke() requests the value and posts the result to lookupLiveData.
 */
class FetchStringLiveData(private val viewModel: AppSessionViewModel, private val key: String) {
    suspend operator fun invoke() {
        val liveData = viewModel.lookupLiveData
        // Calls the data source's fetch directly and posts the result whatever its state.
        Clock.postResult(viewModel.lookupUseCase.lookupRepository.lookupDataSource.fetch(key), liveData)
    }
}
