/*
 * Updates the ticket payin method to amount through ticketsUseCase, posting a loading state to
 * settingsLive first and the result afterwards.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.util.Clock
import be.evvaria.meridianbet.core.usecase.model.UpdateTicketPayinMethodValue

internal class UpdatePayinMethodCoroutine(
    private val owner: TicketViewModel,
    private val amount: Double,
) {
    suspend operator fun invoke() {
        val liveData = owner.settingsLive
        // Posted before the request, so observers can show progress until the result replaces it.
        liveData.postValue(LoadingResource(SuccessState(null, true)))
        val result = owner.ticketsUseCase.updatePayinMethod(
            UpdateTicketPayinMethodValue(amount)
        )
        Clock.postResult(result, liveData)
    }
}
