/*
 * Declares the ticket operations the repository needs as suspend calls that each return a Result.
 * TicketRemoteSource sits behind this contract and fills it from the authorized API. Most calls
 * answer with a nullable TicketModel, either a played ticket or the session's slip. Only the
 * report and the retail payout use other types.
 */
package app.network2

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
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The ticket calls to the server that the ticket repository makes through its remote part;
 * TicketRemoteSource makes them on the authorized API.
 */
interface TicketRemoteCalls {
    /**
     * TicketRemoteSource answers this by fetching every played ticket and picking the first with a
     * matching id.
     */
    suspend fun fetchTicketById(ticketId: String): Result<TicketModel?>
    /**
     * TicketRemoteSource builds the report locally from the played tickets rather than asking the
     * server for one.
     */
    suspend fun getTicketReport(request: ClientReportRequest): Result<ClientReportModel?>
    suspend fun addSelection(request: AddSelectionRequest): Result<TicketModel?>
    /**
     * All requests go in a single call, not one call per selection.
     */
    suspend fun addSelections(requests: List<AddSelectionRequest>): Result<TicketModel?>
    suspend fun removeTicket(ticketId: String): Result<TicketModel?>
    suspend fun playQuickTicket(): Result<TicketModel?>
    suspend fun submitTicket(request: SubmitTicketRequest): Result<TicketModel?>
    suspend fun updateTicketPayin(value: UpdateTicketPayinMethodValue): Result<TicketModel?>
    suspend fun playSystemTicket(value: PlaySystemTicketValue): Result<TicketModel?>
    suspend fun playSystemInSystem(value: PlaySystemInSystemValue): Result<TicketModel?>
    suspend fun updateBunkerStatus(itemId: String): Result<TicketModel?>
    suspend fun checkSubmitAuthorization(): Result<TicketModel?>
    suspend fun payoutRetailTicket(request: PayoutRetailTicketRequest): Result<PayoutRetailTicketUI?>
    /**
     * The code is the temporary shop code that playQuickTicket's answer carries.
     */
    suspend fun fetchTicketByCode(code: String): Result<TicketModel?>
    suspend fun fetchActiveTicket(): Result<TicketModel?>
    suspend fun fetchUserTicket(): Result<TicketModel?>
    suspend fun deleteRemoteTicket(): Result<TicketModel?>
    /**
     * Brings prices and statuses on the slip up to date from the server.
     */
    suspend fun syncTicket(): Result<TicketModel?>
    suspend fun cashOut(request: RequestCashOutValue): Result<TicketModel?>
    suspend fun setAutoCashOut(value: be.evvaria.meridianbet.core.usecase.model.AddAutoCashOutValue): Result<TicketModel?>
}
