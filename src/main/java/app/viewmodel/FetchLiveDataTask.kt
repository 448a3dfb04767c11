/*
 * Loads tournaments once through the use case and posts the result to dialogState.
 */
package app.viewmodel

internal suspend fun fetchLiveDataTask(
    vm: LiveSportsViewModel
) {
    val result = vm.tournamentUseCase.load()
    postResult(result, vm.dialogState)
}
