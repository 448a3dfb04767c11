package app.network2

import api.response.ApiResponseWrapper
import app.auth.MeridianApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.api.dto.request.AddSelectionRequest
import be.evvaria.meridianbet.core.api.dto.request.ClientReportRequest
import be.evvaria.meridianbet.core.api.dto.request.PayoutRetailTicketRequest
import be.evvaria.meridianbet.core.api.dto.request.SubmitTicketRequest
import be.evvaria.meridianbet.core.modelui.PayoutRetailTicketUI
import be.evvaria.meridianbet.core.room.model.ClientReportModel
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.RequestCashOutValue
import be.evvaria.meridianbet.core.usecase.model.UpdateTicketPayinMethodValue
import be.evvaria.meridianbet.core.usecase.model.PlaySystemTicketValue
import be.evvaria.meridianbet.core.usecase.model.PlaySystemInSystemValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.gson.Gson
import retrofit2.Retrofit

/**
 * The ticket calls of the authorized API: the user's played tickets, and the ticket slip the
 * server keeps for the session. Every call returns its failure as an ErrorResult, an exception
 * included.
 */
class TicketRemoteSource(
    val meridianAuthorizedApi: MeridianApi,
    val retrofit: Retrofit
) : TicketRemoteCalls {

    /** The user's played tickets, newest first, as the server lists them. */
    private suspend fun fetchTickets(): Result<List<TicketModel>> {
        return try {
            val result = ApiResponseWrapper(meridianAuthorizedApi.fetchTickets(), retrofit).toApiResult()
            if (result !is SuccessState) return result as Result<List<TicketModel>>
            val gson = Gson()
            val tickets = result.data?.let { gson.fromJson(gson.toJsonTree(it), Array<TicketModel>::class.java).toList() }
            SuccessState(tickets ?: emptyList())
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }

    /** The played ticket with [ticketId]; SuccessState(null) when the user has none with that id. */
    override suspend fun fetchTicketById(ticketId: String): Result<TicketModel?> {
        val result = fetchTickets()
        if (result !is SuccessState) return result as Result<TicketModel?>
        return SuccessState(result.data?.firstOrNull { it.id == ticketId })
    }

    /**
     * The report of the user's tickets played between the request's start and end time (inclusive)
     * in one of the request's statuses (comma-separated); a null status takes every status.
     */
    override suspend fun getTicketReport(request: ClientReportRequest): Result<ClientReportModel?> {
        val result = fetchTickets()
        if (result !is SuccessState) return result as Result<ClientReportModel?>
        val tickets = (result.data ?: emptyList()).filter {
            it.timestamp in request.startTime..request.endTime &&
                (request.ticketStatus == null || request.ticketStatus.split(",").any { status -> status.equals(it.status, ignoreCase = true) })
        }
        // The played tickets are the report's tickets.
        tickets.forEach { it.isReport = true }
        return SuccessState(ClientReportModel(tickets))
    }

    /** Cashes the played ticket out at the request's amount; the answer is the cashed-out ticket. */
    override suspend fun cashOut(request: RequestCashOutValue): Result<TicketModel?> {
        return try {
            ApiResponseWrapper(meridianAuthorizedApi.cashOut(request.ticketId, request), retrofit).toApiResult()
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }

    /** Sets the played ticket's automatic cash-out amount; the answer is the ticket. */
    override suspend fun setAutoCashOut(value: be.evvaria.meridianbet.core.usecase.model.AddAutoCashOutValue): Result<TicketModel?> =
        call { meridianAuthorizedApi.setAutoCashOut(value) }

    /** Adds one selection to the slip; the answer is the slip's ticket. */
    override suspend fun addSelection(request: AddSelectionRequest): Result<TicketModel?> {
        return try {
            ApiResponseWrapper(meridianAuthorizedApi.addSelection(request), retrofit).toApiResult()
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }

    /** Adds the selections to the slip in one call; the answer is the slip's ticket. */
    override suspend fun addSelections(requests: List<AddSelectionRequest>): Result<TicketModel?> {
        return try {
            ApiResponseWrapper(meridianAuthorizedApi.addSelections(requests), retrofit).toApiResult()
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }

    /** Removes the ticket with [ticketId] from the slip; the answer is the slip's ticket after it. */
    override suspend fun removeTicket(ticketId: String): Result<TicketModel?> {
        return try {
            ApiResponseWrapper(meridianAuthorizedApi.removeTicket(ticketId), retrofit).toApiResult()
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }

    /**
     * Plays the slip as a quick ticket; the answer carries the temporary code under which it is
     * paid in at a shop.
     */
    override suspend fun playQuickTicket(): Result<TicketModel?> {
        return try {
            ApiResponseWrapper(meridianAuthorizedApi.playQuickTicket(), retrofit).toApiResult()
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }

    /** Sets the slip's stake; the answer is the slip with its payout for that stake. */
    override suspend fun updateTicketPayin(value: UpdateTicketPayinMethodValue): Result<TicketModel?> =
        call { meridianAuthorizedApi.updateTicketPayin(value) }

    /** Makes the slip a system; the answer is the slip with the system's payouts. */
    override suspend fun playSystemTicket(value: PlaySystemTicketValue): Result<TicketModel?> =
        call { meridianAuthorizedApi.playSystemTicket(value) }

    /** Plays the slip's system as a system in system; the answer is the slip with its stake and payouts. */
    override suspend fun playSystemInSystem(value: PlaySystemInSystemValue): Result<TicketModel?> =
        call { meridianAuthorizedApi.playSystemInSystem(value) }

    /** Turns the slip's pick [itemId] into a banker of its system, or back; the answer is the slip with its payouts. */
    override suspend fun updateBunkerStatus(itemId: String): Result<TicketModel?> =
        call { meridianAuthorizedApi.updateBunkerStatus(itemId) }

    /** Plays the slip from a wallet, accepting the changes the request names. */
    override suspend fun submitTicket(request: SubmitTicketRequest): Result<TicketModel?> =
        call { meridianAuthorizedApi.submitTicket(request) }

    /** Asks whether the slip played last still waits for the user's authorization. */
    override suspend fun checkSubmitAuthorization(): Result<TicketModel?> =
        call { meridianAuthorizedApi.checkSubmitAuthorization() }

    /** Pays a ticket played at a shop out to the online account. */
    override suspend fun payoutRetailTicket(request: PayoutRetailTicketRequest): Result<PayoutRetailTicketUI?> =
        call { meridianAuthorizedApi.payoutRetailTicket(request) }

    /** The ticket with the temporary (shop) code [code]. */
    override suspend fun fetchTicketByCode(code: String): Result<TicketModel?> =
        call { meridianAuthorizedApi.fetchTicketByCode(code) }

    /** The slip the server keeps active for the session; SuccessState(null) when there is none. */
    override suspend fun fetchActiveTicket(): Result<TicketModel?> =
        call { meridianAuthorizedApi.fetchActiveTicket() }

    /** The slip the server keeps for the signed-in user. */
    override suspend fun fetchUserTicket(): Result<TicketModel?> =
        call { meridianAuthorizedApi.fetchUserTicket() }

    /** Throws away the slip the server keeps. */
    override suspend fun deleteRemoteTicket(): Result<TicketModel?> =
        call { meridianAuthorizedApi.deleteTicket() }

    /** The slip as the server has it now (prices and statuses brought up to date). */
    override suspend fun syncTicket(): Result<TicketModel?> =
        call { meridianAuthorizedApi.syncTicket() }

    /** Makes one call; a failed response or an exception comes back as an ErrorResult. */
    private suspend fun <T> call(request: suspend () -> retrofit2.Response<T>): Result<T> {
        return try {
            ApiResponseWrapper(request(), retrofit).toApiResult()
        } catch (ex: Exception) {
            ErrorResult(ExceptionError(ex))
        }
    }
}
