/*
 * Starts synchronisation through the app session view model's logoutEvents member.
 */
package app.viewmodel

internal class StartSyncCoroutine(
  private val repository: AppSessionViewModel
) {

  suspend operator fun invoke() {
    repository.logoutEvents.startSync()
  }
}
