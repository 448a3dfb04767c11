package betbuilder

import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.api.dto.request.betbuilder.BetBuilderRequest
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import retrofit2.Retrofit

/**
 * The games' remote source that [app.casino.repository.GameRepository] is built with: the API and
 * its Retrofit, on which the favourite game templates' calls (FavouriteGameTemplateCalls.kt) and
 * the bet builder's run.
 */
class BetBuilderRemoteDataSource(
    val meridianApi: MeridianApi,
    val retrofit: Retrofit,
) {

    /** The server's combined price of [requests] (a BetBuilderUI), or its answer why they can't be combined. */
    suspend fun price(requests: List<BetBuilderRequest>): Result<*> = call { ApiResponseWrapper(meridianApi.priceBetBuilder(requests), retrofit).toApiResult() }

    /** Puts [requests] on the ticket slip as one custom bet; the slip's ticket (a TicketModel). */
    suspend fun addToTicket(requests: List<BetBuilderRequest>): Result<*> = call { ApiResponseWrapper(meridianApi.addCustomBet(requests), retrofit).toApiResult() }

    private suspend fun call(block: suspend () -> Result<*>): Result<*> = try {
        block()
    } catch (e: Exception) {
        ErrorResult(ExceptionError(e))
    }
}
