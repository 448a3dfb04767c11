package app.startup

/**
 * Delegates to owner.navigateToSelectedItem and returns its result unchanged.
 */
class SyncPromotionsAction(private val owner: StartupInitializer) {
    suspend operator fun invoke() = owner.navigateToSelectedItem()
}
