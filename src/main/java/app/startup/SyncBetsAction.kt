/*
 * Runs the owner's translateContent when invoked; ParallelFetchResults awaits it.
 */
package app.startup

class SyncBetsAction(private val owner: StartupInitializer) {
    suspend operator fun invoke() = owner.translateContent()
}
