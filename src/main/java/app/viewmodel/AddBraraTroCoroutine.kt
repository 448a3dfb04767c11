/*
 * Adds the bet list to the ticket with the given id through the view model's report use case, then
 * posts the outcome to its dialog LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import be.evvaria.meridianbet.core.usecase.model.AddBraraTroToTicketValue
import app.util.Clock

class AddBraraTroCoroutine(
    private val repository: TicketViewModel,
    private val betList: List<Any?>,
    private val ticketId: String,
) {
    suspend fun invoke() {
        val result: MutableLiveData<Any?> = repository.dialogLive
        // The bets and the ticket id travel together in one value object.
        val value = AddBraraTroToTicketValue(betList, ticketId)
        val response = repository.reportUseCase.addBraraTroToTicket(value)
        Clock.postResult(response as app.domain.utils.Result, result)
    }
}
