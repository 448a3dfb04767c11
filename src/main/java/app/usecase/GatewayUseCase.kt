package app.usecase

import app.network2.RegistrationRemoteSource
import be.evvaria.meridianbet.core.usecase.model.StartYettelRegistrationValue

/**
 * The gateway actions the dashboard view model is built with: the Yettel quick registration
 * ([start]), whose answer is the operator's data of the phone's subscriber.
 */
class GatewayUseCase(private val registrationRemoteSource: RegistrationRemoteSource) {

    suspend fun start(value: StartYettelRegistrationValue) = registrationRemoteSource.startYettelRegistration(value)
}
