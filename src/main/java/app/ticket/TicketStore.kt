package app.ticket

import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.usecase.model.ClientReportValue
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The player's ticket report as the report screens ask for it.
 */
class TicketStore(private val clientReportUseCase: ClientReportUseCase) {

    /** The report tickets of the value's filter; a logged-out player gets an empty list. */
    suspend fun getClientReport(value: ClientReportValue): Result<List<TicketUI>> =
        clientReportUseCase.fetchClientReport(value)

    /** Another name callers give [getClientReport]. */
    suspend fun fetchUserReport(value: ClientReportValue): Result<List<TicketUI>> = getClientReport(value)
}
