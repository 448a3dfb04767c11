package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
}
