/*
 * Suspends until gameListUseCase.load() returns; any value it returns is dropped.
 */
package app.viewmodel

suspend fun GameViewModel.fetchSuspend() {
    gameListUseCase.load()
}
