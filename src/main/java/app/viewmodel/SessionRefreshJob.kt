/*
 * Refreshes the data source behind the owner's verify use case.
 */
package app.viewmodel

class SessionRefreshJob(
    private val owner: EventRepository3,
) {
    suspend fun run() {
        owner.verifyUseCase.repository.dataSource.refresh()
    }
}
