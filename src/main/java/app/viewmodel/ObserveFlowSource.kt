/*
 * Turns the application repository's updates into UI states and makes that LiveData the scope's
 * source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map

internal class ObserveFlowSource(private val viewModel: TriggerViewModel) {
    suspend fun run(liveDataScope: LiveDataScope<UIState<Boolean>>) {
        // Every Error maps to UnknownError's message, dropping the response's own error; Loading
        // and Success pass through.
        liveDataScope.emitSource(viewModel.loadUseCase.applicationRepository.updates.map { response ->
            when (response) {
                is Response.Loading -> UIState.UIStateLoading
                is Response.Success -> UIState.UIStateSuccess(response.data)
                is Response.Error -> UIState.UIStateError(BaseError.UnknownError.message)
            }
        }.asLiveData())
    }
}
