/*
 * Runs the limit availability fetch through the view model's fetch use case.
 */
package app.viewmodel

class RefreshCoroutine(
    private val viewModel: LimitAvailabilityViewModel
) {

    suspend fun refresh() {
        viewModel.fetchUseCase.fetch()
    }
}
