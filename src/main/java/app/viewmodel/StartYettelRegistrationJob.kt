package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.usecase.model.StartYettelRegistrationValue

/**
 * Starts the Yettel registration for [phone] and posts the result on [DashboardViewModel.loadingLiveData].
 */
class StartYettelRegistrationJob(
    private val owner: DashboardViewModel,
    private val phone: String,
) {
    /**
     * The registration result goes to loadingLiveData, so observers of loading state also receive
     * it.
     */
    suspend fun run() {
        Clock.post(
            owner.secondGateway.start(StartYettelRegistrationValue(phone)),
            owner.loadingLiveData,
        )
    }
}
