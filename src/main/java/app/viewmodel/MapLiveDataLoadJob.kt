/*
 * Loads the config with the given parameters through the account use case and posts the result to
 * configResult.
 */
package app.viewmodel


suspend fun mapLiveDataLoadJob(viewModel: AppSessionViewModel, parameters: HashMap<String, Any>) {
    val liveData = viewModel.configResult
    val source = viewModel.accountUseCase.loadConfig(parameters)
    source.postTo(liveData)
}
