package app.usecase

import app.casino.repository.AccountRepository
import app.casino.repository.BraraTroRepository
import be.evvaria.meridianbet.core.api.dto.request.UpdateAppGalleryTokenRequest
import be.evvaria.meridianbet.core.usecase.model.RemoveBraraTroFromTicketValue
import be.evvaria.meridianbet.core.usecase.model.UpdateSelectionValue
import be.evvaria.meridianbet.core.usecase.model.UpdateTicketPayinMethodValue
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.MutableSharedFlow
import state.BetBoostState
import usecase.TicketUseCases

/**
 * Ticket and push token use cases several handlers share. [repository] and [helper] hold the
 * context provider and session manager the token flow reads.
 */
class UseCaseGroup(
    val repository: Any,
    val helper: Any,
    val ticketUseCases: TicketUseCases,
    val braraTroRepository: BraraTroRepository,
    val accountRepository: AccountRepository
) {

    /** Signals the ticket screens observe to load the current ticket again. */
    val ticketRefreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun refreshTicket() {
        ticketRefreshes.tryEmit(Unit)
    }

    suspend fun updateSelection(value: UpdateSelectionValue): Result<Unit> = ticketUseCases.updateSelection(value)

    suspend fun updateTicketPayinMethod(value: UpdateTicketPayinMethodValue): Result<Double> =
        ticketUseCases.updatePayinMethod(value)

    /**
     * Takes a bet boost group off the ticket; its market's group is forgotten, and the ticket
     * screens are told when [RemoveBraraTroFromTicketValue.shouldNotifyForChanges] is set.
     */
    suspend fun removeBraraTroFromTicket(value: RemoveBraraTroFromTicketValue): Result<Unit> {
        val result = braraTroRepository.remote.removeBraraTroFromTicket(value.braraTroGroupId)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        BetBoostState.groups.remove(value.braraTroId)
        BetBoostState.updated = true
        if (value.shouldNotifyForChanges) {
            refreshTicket()
        }
        return SuccessState(Unit)
    }

    suspend fun sendHuaweiToken(token: String) {
        accountRepository.remoteDataSource.updateAppGalleryToken(UpdateAppGalleryTokenRequest(token))
    }
}
