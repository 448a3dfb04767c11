package app.ticket

import app.casino.sync.AccountRefreshUseCase
import app.error.ApiError
import be.evvaria.meridianbet.core.modelui.PayoutDetailsUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.RefreshCashOutValue
import be.evvaria.meridianbet.core.usecase.model.RequestCashOutValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.f1_2
import mapper.TicketMapper
import repository.TicketDao

/**
 * The cash-out of a played ticket: its offer as the server works it out now, and the cash-out at
 * the offered amount, after which the account (and its balance) is read again.
 */
class CashOutUseCase(
    val ticketRepository: TicketDao,
    val accountRefreshUseCase: AccountRefreshUseCase,
) {
    /** The ticket of [value] with the server's cash-out offer of now. */
    suspend fun load(value: RefreshCashOutValue): Result<TicketUI?> {
        val result = ticketRepository.remoteDataSource.fetchTicketById(value.ticketUI.ticketId)
        if (result !is SuccessState) return ErrorResult((result as ErrorResult).error)
        return SuccessState(result.data?.let { TicketMapper.toTicketUI(it, it.items, true) })
    }

    /** Cashes the ticket out; a refusal comes as one of [ApiError]'s cash-out kinds. */
    suspend fun cashOut(value: RequestCashOutValue): Result<PayoutDetailsUI?> {
        return when (val result = ticketRepository.remoteDataSource.cashOut(value)) {
            is ErrorResult -> {
                val error = result.error
                ErrorResult(if (error is ApiError) ApiError.BackendError(error.errorResponse) else error)
            }
            else -> {
                val ticket = (result as SuccessState<TicketModel?>).data
                accountRefreshUseCase.refreshAccount()
                SuccessState(PayoutDetailsUI(ticket?.payout, f1_2.e))
            }
        }
    }
}
