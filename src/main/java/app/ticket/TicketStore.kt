package app.ticket

import app.network2.MeridianRemoteSource
import be.evvaria.meridianbet.core.modelui.AccountTransferUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.usecase.model.ClientReportValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.gson.Gson

/**
 * The player's reports as the report screens ask for them: the account's transactions, and the
 * ticket report.
 */
class TicketStore(private val clientReportUseCase: ClientReportUseCase, private val remote: MeridianRemoteSource) {

    /**
     * The account's transactions (the transaction history's rows) made in the value's time range,
     * as the server lists them.
     */
    suspend fun getClientReport(value: ClientReportValue): Result<List<AccountTransferUI>> {
        val result = remote.fetchTransactions()
        @Suppress("UNCHECKED_CAST")
        if (result !is SuccessState<*>) return result as Result<List<AccountTransferUI>>
        val gson = Gson()
        val transactions = gson.fromJson(gson.toJsonTree(result.data), Array<AccountTransferUI>::class.java).orEmpty()
        return SuccessState(transactions.filter { it.date in value.startTime..value.endTime })
    }

    /** The report tickets of the value's filter; a logged-out player gets an empty list. */
    suspend fun fetchUserReport(value: ClientReportValue): Result<List<TicketUI>> = clientReportUseCase.fetchClientReport(value)
}
