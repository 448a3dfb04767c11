/*
 * Fetches a report for the owner's current filter request and posts the result to its result live
 * data.
 */
package app.viewmodel


class ClientReportFetchCoroutine(
    private val owner: ReportViewModel,
) {
    suspend operator fun invoke() {
        postResult(
            owner.reportsRepository.fetchReport(owner.filter.getRequest()),
            owner.resultLiveData
        )
    }
}
