package app.startup

/**
 * Delegates to owner.fetchAccountNavigationResult and returns its result unchanged.
 */
class HttpClient(private val owner: StartupInitializer) {
    suspend operator fun invoke() = owner.fetchAccountNavigationResult()
}
