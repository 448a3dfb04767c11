package app.viewmodel

/**
 * Loads the option details: refreshes the detail repository.
 */
class DetailsLoadTask(private val viewModel: OptionsViewModel) {

    suspend fun run() {
        DataRefreshTask(viewModel).execute()
    }
}
