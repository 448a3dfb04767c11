/*
 * Requests a refreshed cash-out value for one ticket and posts the result to cashOutLiveData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.usecase.model.RefreshCashOutValue

suspend fun refreshCashOutValueLiveData(
    viewModel: CashOutViewModel,
    ticket: TicketUI,
) {
    val cashOutLiveData = viewModel.cashOutLiveData
    viewModel.cashOutRepository.load(RefreshCashOutValue(ticket)).postResult(cashOutLiveData)
}
