package app.startup

/**
 * Delegates to owner.loadConfigurationSafely and returns its result unchanged.
 */
class ReportListener(private val owner: StartupInitializer) {
    suspend operator fun invoke() = owner.loadConfigurationSafely()
}
