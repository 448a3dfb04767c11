/*
 * Runs the owner's resolveAccountNavigation when invoked, suspending until it finishes.
 */
package app.startup

class LoadProfileJob(private val owner: StartupViewModel) {
    suspend operator fun invoke() = owner.resolveAccountNavigation()
}
