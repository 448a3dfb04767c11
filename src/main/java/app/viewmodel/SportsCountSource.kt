package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.wrapper.LoadingResource as Resource

/**
 * Reads the sports-count flow from the application repository and emits it
 * into the LiveData scope.
 */
class SportsCountSource(
    private val owner: PaymentViewModel,
    private val value: Unit
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val sportsCountFlow = owner.settingsRepository.applicationRepository.sportsCountFlow
        // Without flowOn, this flow is collected on the default dispatcher of the asLiveData
        // builder.
        scope.emitSource(FlowMapper(sportsCountFlow, 21).asLiveData())
    }
}
