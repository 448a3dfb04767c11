/*
 * Each virtual games call of the authorized API is wrapped in an ApiResponseWrapper together with
 * retrofit, and toApiResult turns it into the Result returned. The call and the wrapping run
 * inside one try, so a thrown exception from either comes back as an ErrorResult holding an
 * ExceptionError.
 */
package app.network2

import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.api.dto.request.AddVirtualGameOnTicketRequest
import be.evvaria.meridianbet.core.api.dto.response.VirtualEventResponse
import be.evvaria.meridianbet.core.room.model.GalveBexResultsModel
import be.evvaria.meridianbet.core.room.model.LuckySixResultModel
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import retrofit2.Retrofit

/**
 * The virtual games' calls of the authorized API. Every call returns its failure as an
 * ErrorResult, an exception included.
 */
class VirtualGamesRemoteSource(
    val meridianAuthorizedApi: MeridianApi,
    val retrofit: Retrofit
) : VirtualGamesRemoteCalls {

    override suspend fun addVirtualGamesOnTicket(requests: List<AddVirtualGameOnTicketRequest>): Result<TicketModel?> {
        return try {
            // The response and the retrofit instance go to the wrapper together, and toApiResult
            // builds the Result from them. The success data is nullable, so a caller can get a
            // success with no ticket.
            ApiResponseWrapper(meridianAuthorizedApi.addVirtualGamesOnTicket(requests), retrofit).toApiResult()
        } catch (ex: Exception) {
            // Catching Exception here means a network or parsing failure reaches the caller as a
            // failed Result instead of being thrown.
            ErrorResult(ExceptionError(ex))
        }
    }

    override suspend fun getLuckySixResults(): Result<List<LuckySixResultModel>?> {
        return try {
            ApiResponseWrapper(meridianAuthorizedApi.getLuckySixResults(), retrofit).toApiResult()
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }

    override suspend fun getGalveBexResults(): Result<List<GalveBexResultsModel>?> {
        return try {
            ApiResponseWrapper(meridianAuthorizedApi.getGalveBexResults(), retrofit).toApiResult()
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }

    /**
     * This has the same try, wrap and catch shape as the other calls. A new call needs the same
     * shape so that no call of this class throws an Exception to its caller.
     */
    override suspend fun getVirtualEvents(): Result<List<VirtualEventResponse>?> {
        return try {
            ApiResponseWrapper(meridianAuthorizedApi.getVirtualEvents(), retrofit).toApiResult()
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }
}
