package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import app.ticket.ClientReportUseCase
import app.ticket.TicketStore
import be.evvaria.meridianbet.core.modelui.ReportFilter

/**
 * accountRepository and userRepository share the TicketStore type, so swapped arguments still
 * compile.
 */
class ReportViewModel(
    val reportsRepository: ClientReportUseCase,
    val accountRepository: TicketStore,
    val userRepository: TicketStore,
): ViewModel() {

    val filter = ReportFilter()

    val resultLiveData = MutableLiveData<LoadingResource>()
    val progressLiveData = MutableLiveData<LoadingResource>()
    val messageLiveData = MutableLiveData<LoadingResource>()

    /** The report panel's tickets: the report of the filter, as [searchTickets] last fetched it. */
    @Suppress("UNCHECKED_CAST")
    val tickets: LiveData<List<TicketUI>?>
        get() = resultLiveData as LiveData<List<TicketUI>?>

    /** Fetches the ticket report of the filter as it stands (ClientReportFetchCoroutine). */
    fun searchTickets() {
        resultLiveData.postValue(LoadingResource(SuccessState(null, 1, true)))
        viewModelScope.launch(Dispatchers.IO) { ClientReportFetchCoroutine(this@ReportViewModel)() }
    }

    /** The casino transaction history's rows (ResultDialogFragment), as [searchCasinoTransactions] posts them. */
    val casinoTransactions = MutableLiveData<Any?>()

    /** The account's casino transactions of the filter's dates (the server's type CASINO). */
    fun searchCasinoTransactions() {
        casinoTransactions.postValue(LoadingResource(SuccessState(null, 1, true)))
        viewModelScope.launch(Dispatchers.IO) {
            val result = accountRepository.getClientReport(filter.getRequest())
            postResult(if (result is SuccessState) SuccessState(result.data?.filter { it.transactionType == "CASINO" }) else result, casinoTransactions)
        }
    }
}
