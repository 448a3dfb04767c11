/*
 * Loads the configuration from the user repository and posts it to resultState.
 */
package app.viewmodel

internal class LoadConfigLiveDataCoroutine(
  private val viewModel: ProgressViewModel
) {

  suspend operator fun invoke() {
    viewModel.resultState.postResult(viewModel.userRepository.getConfig())
  }
}
