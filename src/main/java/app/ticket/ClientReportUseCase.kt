/*
 * Fetches the signed-in client's ticket report remotely and returns it as UI tickets, optionally
 * syncing the local ticket table first. fetchReport and loadMyBets both delegate to
 * fetchClientReport, which checks authentication and builds the request. When shouldSave is set,
 * it reads the stored report and scanned tickets, passes the unprotected report rows and the
 * fetched ones to mergeTickets, runs an update over the merged ids, then saves the fetched
 * tickets.
 */
package app.ticket

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.api.dto.request.ClientReportRequest
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.room.model.ClientReportModel
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.room.model.TicketWithItemsModel
import be.evvaria.meridianbet.core.usecase.model.ClientReportValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.k1_2
import dao.TicketQueryCallable
import dao.TicketUpdateCallable
import mapper.TicketMapper
import app.casino.repository.AuthRepository
import repository.TicketDao
import util.AmountFormatter

class ClientReportUseCase(
    val ticketRepository: TicketDao,
    val authRepository: AuthRepository
) : k1_2() {

    /** The same report, as ReportViewModel fetches it (ClientReportFetchCoroutine). */
    suspend fun fetchReport(value: ClientReportValue): Result<List<TicketUI>> = fetchClientReport(value)

    suspend fun loadMyBets(value: ClientReportValue) = fetchClientReport(value)

    suspend fun fetchClientReport(value: ClientReportValue): Result<List<TicketUI>> {
        // A signed-out user gets an empty success, with no remote call and no database write.
        if (!authRepository.isAuthenticated()) {
            return SuccessState(emptyList())
        }

        val request = ClientReportRequest(
            balanceType = value.balanceType,
            startTime = value.startTime,
            endTime = value.endTime,
            ticketStatus = value.ticketStatus
        )

        val result = ticketRepository.remoteDataSource.getTicketReport(request)
        // Only the error is carried over; any other result is cast to SuccessState below.
        if (result is ErrorResult) {
            return ErrorResult(result.error)
        }

        // A null body returns an empty list before any local write, even when shouldSave is set.
        val dto = (result as SuccessState<ClientReportModel?>).data ?: return SuccessState(emptyList())

        if (value.shouldSave) {
            val ticketDao = ticketRepository.localDataSource.dao

            val reportQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM ticket WHERE isCurrent = 0 AND isReport = 1 order by timestamp desc",
                0
            )
            val currentDbTickets: List<TicketModel> = CoroutinesRoom.execute(
                ticketDao.database,
                false,
                CancellationSignal(),
                TicketQueryCallable(ticketDao, reportQuery, 12)
            )

            val scannedQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM ticket WHERE isScanned = 1 order by timestamp desc",
                0
            )
            val scannedTickets: List<TicketModel> = CoroutinesRoom.execute(
                ticketDao.database,
                false,
                CancellationSignal(),
                TicketQueryCallable(ticketDao, scannedQuery, 13)
            )

            // Scanned and temporary tickets stay out of the merged report list
            val scannedOrfectedTickets = scannedTickets.map { it.id }
            val temporaryTickets = currentDbTickets
                .filter { it.isScanned || it.isTemporary }

            // Exclusion is by id against the stored report rows themselves; for example, stored A
            // (temporary) and B leave only B for mergeTickets.
            val protectedTicketIds = temporaryTickets.map { it.id }
            val unverifiedReportTickets = currentDbTickets
                .filter { !protectedTicketIds.contains(it.id) }

            val mergedTickets = AmountFormatter.mergeTickets(unverifiedReportTickets, dto.tickets)

            // This runs after the merge, so a fetched ticket whose id matches a locally scanned
            // row is saved with isScanned true.
            dto.tickets.forEach { ticket ->
                ticket.isScanned = scannedOrfectedTickets.contains(ticket.id)
            }

            val activeTicketIds = mergedTickets.map { it.id }

            // A write transaction (second argument true) over the merged ids that completes before
            // saveTickets stores the fetched tickets.
            CoroutinesRoom.execute(
                ticketDao.database,
                true,
                TicketUpdateCallable(ticketDao, activeTicketIds, 3)
            )
            ticketRepository.localDataSource.saveTickets(dto.tickets)
        }

        // The result is built from the fetched tickets whether or not they were saved, each paired
        // with its own items.
        val ticketsWithItems = dto.tickets.map { ticket ->
            TicketWithItemsModel(
                ticket = ticket,
                items = ticket.items
            )
        }
        return SuccessState(TicketMapper.toTicketUIList(ticketsWithItems))
    }
}
