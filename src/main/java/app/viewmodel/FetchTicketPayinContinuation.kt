package app.viewmodel

import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.TicketUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Fetches the ticket by id and posts the outcome to confirmLive.
 * On success the ticket's payin (or null) is handed to a follow-up job on the IO dispatcher.
 */
internal suspend fun fetchTicketPayinContinuation(
    viewModel: TicketViewModel,
    ticketId: String,
) {
    val result = viewModel.sportRepository.fetchTicket(ticketId)
    // A result that is neither SuccessState nor ErrorResult posts nothing to confirmLive.
    if (result is SuccessState) {
        viewModel.confirmLive.postValue(LoadingResource(SuccessState(Unit)))
        // Success is posted first, so observers do not wait for the payin follow-up job.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            DoubleValuePost(viewModel, result.data?.payin)
        }
    } else if (result is ErrorResult) {
        viewModel.confirmLive.postValue(LoadingResource(ErrorResult(result.errorCode)))
    }
}
