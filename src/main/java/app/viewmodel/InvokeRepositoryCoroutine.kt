/*
 * Refreshes the page view model's repository; no result is posted.
 */
package app.viewmodel

class InvokeRepositoryCoroutine(
    private val repository: SwitchMapPageViewModel,
) {
    suspend fun invoke() {
        repository.repository.refresh()
    }
}
