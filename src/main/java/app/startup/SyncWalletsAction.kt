/*
 * Runs the owner's fetchSports when invoked; ParallelFetchResults awaits it.
 */
package app.startup

class SyncWalletsAction(private val owner: StartupInitializer) {
    suspend operator fun invoke() = owner.fetchSports()
}
