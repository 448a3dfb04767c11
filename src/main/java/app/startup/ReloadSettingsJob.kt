/*
 * Passes null to the owner's localeStore updatePushToken when invoked.
 */
package app.startup

class ReloadSettingsJob(private val owner: StartupViewModel) {
    suspend operator fun invoke() {
        owner.localeStore.updatePushToken(null)
    }
}
