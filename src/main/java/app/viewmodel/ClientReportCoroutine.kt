/*
 * Requests the client report for the current filter and passes the result to postResult with
 * progressLiveData.
 */
package app.viewmodel


suspend fun ClientReportCoroutine(vm:ReportViewModel){
    postResult(vm.accountRepository.getClientReport(vm.filter.getRequest()), vm.progressLiveData)
}
