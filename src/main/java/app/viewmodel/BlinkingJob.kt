package app.viewmodel

suspend fun loadBlinking(viewModel: DashboardViewModel) {
    val result = viewModel.secondUseCase.loadByKey("BLINKING")
    // Whatever state loadByKey returns is posted to messageLiveData unconditionally.
    result.postResult(viewModel.messageLiveData)
}

/** The blinking verification is started by registering externally with the "BLINKING" provider. */
private suspend fun app.casino.sync.RegistrationUseCase.loadByKey(key: String) = registerExternally(key)
