/*
 * Runs the owner's loadConfiguration as a suspendable, invokable job.
 */
package app.startup

class LoadLimitsJob(private val owner: StartupViewModel) {
    suspend operator fun invoke() = owner.loadConfiguration()
}
