/*
 * Cancels the current ticket. It logs a TicketCanceled analytics event, then posts a success with
 * no data to ticketState. It then posts the wrapped result of removing the ticket to ticketLive
 * and finally sets the ticket to null.
 */
package app.viewmodel

import app.push.PushNotifications
import android.os.Bundle
import be.evvaria.meridianbet.core.usecase.model.RemoveTicketValue
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

class RemoveTicketCoroutine(
    private val viewModel: KotlinTicketViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (PushNotifications.client as FirebaseAnalytics?)?.a(Bundle(), "TicketCanceled")
        viewModel.ticketState.postValue(
            LoadingResource(
                SuccessState(null, 2, false)
            )
        )
        viewModel.ticketLive.postValue(
            LoadingResource(
                viewModel.ticketUseCase.removeTicket(
                    RemoveTicketValue(false)
                )
            )
        )
        viewModel.updateTicket(null)
    }
}
