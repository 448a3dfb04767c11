package app.viewmodel

/**
 * Loads the options: runs the view model's sync, whose result goes to errorLive.
 */
class OptionsLoadTask(private val viewModel: OptionsViewModel) {

    suspend fun run() {
        LiveDataLoadTask(viewModel)()
    }
}
