/*
 * Loads promotions once. The flag is set before load, so later calls return at once even if that
 * load fails.
 */
package app.viewmodel

class InitialConfigCheck(
    private val owner: EventsPollingViewModel
) {
    suspend fun execute() {
        if (owner.promotionRepository.isInitialized) {
            return
        }

        owner.promotionRepository.isInitialized = true

        owner.promotionRepository.load(Unit)
    }
}
