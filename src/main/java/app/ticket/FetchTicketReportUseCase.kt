/*
 * Returns one ticket as a UI model, either straight from the local store or by fetching it
 * remotely and saving it. fetchAndSaveTicketReportById delegates to fetchTicketReport, which sends
 * scanned or temporary requests to loadTicketUi. Otherwise it fetches by id, copies flags from the
 * request and the stored row onto the result, saves it and maps it.
 */
package app.ticket

import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveTicketReportByIdModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.k1_2
import mapper.TicketMapper
import repository.TicketDao

class FetchTicketReportUseCase(
    val ticketRepository: TicketDao
) : k1_2() {
    suspend fun loadTicketUi(value: FetchAndSaveTicketReportByIdModel): Result<TicketUI?> {
        val dbTicket = ticketRepository.getTicketById(value.ticketId)
        val itemResultsList = ticketRepository.getTicket(value.ticketId)

        // A ticket missing from the local store gives a success holding null rather than an error.
        val ticketUI = dbTicket?.let { TicketMapper.toTicketUI(it, itemResultsList, value.isReport) }
        return SuccessState(ticketUI)
    }

    suspend fun fetchAndSaveTicketReportById(value: FetchAndSaveTicketReportByIdModel) = fetchTicketReport(value)

    suspend fun fetchTicketReport(fetchTicketReportValue: FetchAndSaveTicketReportByIdModel): Result<TicketUI?> {
        if (fetchTicketReportValue.isScanned || fetchTicketReportValue.isTemporary) {
            return loadTicketUi(fetchTicketReportValue)
        }

        val value = ticketRepository.remoteDataSource.fetchTicketById(fetchTicketReportValue.ticketId)
        // The stored row is read before the error check so that its expanded and collected flags
        // can be carried onto the fresh copy.
        val update = ticketRepository.getTicketById(fetchTicketReportValue.ticketId)

        if (value is ErrorResult) {
            return ErrorResult(value.error)
        }

        val mappedDto = (value as SuccessState<TicketModel?>).data

        if (mappedDto != null) {
            mappedDto.isReport = fetchTicketReportValue.isReport
            mappedDto.isTemporary = fetchTicketReportValue.isTemporary
            mappedDto.isScanned = fetchTicketReportValue.isScanned
            mappedDto.isCurrent = false
            // Without a stored row, the ticket starts collapsed.
            mappedDto.isTicketReportExpanded = update?.isTicketReportExpanded ?: false

            // A stored value wins; with no stored row, the flag falls back to the request's
            // temporary and scanned flags.
            mappedDto.isTicketDetailsCollected = update?.isTicketDetailsCollected
                ?: (fetchTicketReportValue.isTemporary || fetchTicketReportValue.isScanned)
            ticketRepository.saveTicket(mappedDto)
        }

        // A null remote body is returned as a success holding null, and nothing is saved.
        return SuccessState(mappedDto?.let {
            TicketMapper.toTicketUI(
                it,
                it.items ?: emptyList(),
                fetchTicketReportValue.isReport
            )
        })
    }
}
