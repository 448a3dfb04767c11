/*
 * Fetches from the cache store and posts the result to the account LiveData.
 */
package app.viewmodel


class LoadAccountCoroutine(
    private val viewModel: TicketViewModel
) {
    suspend operator fun invoke() {
        val _account = viewModel.accountLiveData
        val result = viewModel.cacheStore.fetch()
        _account.postResult(result)
    }
}
