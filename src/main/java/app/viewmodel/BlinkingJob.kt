package app.viewmodel

suspend fun loadBlinking(viewModel: DashboardViewModel) {
    val result = viewModel.secondUseCase.loadByKey("BLINKING")
    // Whatever state loadByKey returns is posted to messageLiveData unconditionally.
    result.postResult(viewModel.messageLiveData)
}
