/*
 * Starts the sync loop held by the view model's syncLoopUseCase.
 */
package app.viewmodel

internal class StartSyncLoopCoroutine(
  private val viewModel: LimitAvailabilityViewModel
) {

  suspend operator fun invoke() {
    viewModel.syncLoopUseCase.startSyncLoop()
  }
}
