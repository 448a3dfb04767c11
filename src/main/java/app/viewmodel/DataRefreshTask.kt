/*
 * Asks detailRepository to refresh, suspending until the call returns.
 */
package app.viewmodel

class DataRefreshTask(
    private val viewModel: OptionsViewModel
) {
    suspend fun execute() {
        viewModel.detailRepository.refresh()
    }
}
