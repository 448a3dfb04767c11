/*
 * Asks the session repository to refresh the session, passing null.
 */
package app.viewmodel

class RefreshCoroutine2(
    private val viewModel: AppSessionViewModel
) {
    suspend operator fun invoke() {
        viewModel.sessionRepository.refreshSession(null)
    }
}
