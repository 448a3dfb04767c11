/*
 * Suspends until leaguesRepository.refresh() returns; nothing else is done.
 */
package app.viewmodel

suspend fun SportsViewModel.refreshSuspend() {
    leaguesRepository.refresh()
}
