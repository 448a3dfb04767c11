/*
 * Fetches the user report for the owner's current filter request and posts the result to its
 * message live data.
 */
package app.viewmodel


class ClientReportCoroutine2(
    private val owner: ReportViewModel,
) {
    suspend operator fun invoke() {
        postResult(
            owner.userRepository.fetchUserReport(owner.filter.getRequest()),
            owner.messageLiveData
        )
    }
}
