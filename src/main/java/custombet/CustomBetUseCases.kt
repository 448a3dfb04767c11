package custombet

import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.data.flow.TicketRepository
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import retrofit2.Retrofit

/**
 * The custom bets on the ticket slip: a custom bet's selections form one group, which leaves the
 * slip as a whole.
 */
class CustomBetUseCases(
    private val ticketRepository: TicketRepository,
    private val meridianApi: MeridianApi,
    private val retrofit: Retrofit
) {

    /** Removes the custom bet group [group] from the slip and stores the slip the server returns. */
    suspend fun removeCustomBetGroup(group: Int): Result<Unit> {
        val result = try {
            ApiResponseWrapper(meridianApi.removeCustomBetGroup(group), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
        if (result is ErrorResult) {
            return ErrorResult(result.error)
        }
        (result as SuccessState).data?.let { ticketRepository.saveTicket(it) }
        return SuccessState(Unit)
    }
}
