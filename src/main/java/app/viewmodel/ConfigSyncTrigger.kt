/*
 * Suspends the caller until the view model's configSync completes, ignoring its value.
 */
package app.viewmodel

class ConfigSyncTrigger(
    private val viewModel: LimitAvailabilityViewModel
) {
    suspend fun trigger() {
        viewModel.configSync.await()
    }
}
