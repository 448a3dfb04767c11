/*
 * Runs the owner's registerAccount when invoked; ParallelFetchResults awaits it.
 */
package app.startup

class SyncAccountsAction(private val owner: StartupInitializer) {
    suspend operator fun invoke() = owner.registerAccount()
}
