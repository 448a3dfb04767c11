/*
 * Fetches details once through the use case and posts the result to resultState.
 */
package app.viewmodel

internal suspend fun loadLiveDataTask(
    vm: ContentViewModel,

    ) {
    val result = vm.detailUseCase.fetch()
    postResult(result, vm.resultState)
}
