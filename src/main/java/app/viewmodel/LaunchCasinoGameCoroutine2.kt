/*
 * Requests the casino lobby for the given launch value and posts the result to the owner's region
 * result live data.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.CasinoLaunchGameValue

class LaunchCasinoGameCoroutine2(
    private val owner: CasinoViewModel,
    private val launchValue: CasinoLaunchGameValue,
) {
    suspend operator fun invoke() {
        val result = owner.getLobbyUseCase.getLobby(launchValue)
        postResult(result, owner.regionResult)
    }
}
