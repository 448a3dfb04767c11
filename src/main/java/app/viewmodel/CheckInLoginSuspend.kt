/*
 * Asks sessionRepository for the check-in login status of the token, with 0 as second argument,
 * and passes the result and flowState to handleResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.CheckInLoginDataValue

suspend fun CheckInViewModel.checkInLoginSuspend(checkInToken: String) {
    val liveData = flowState
    handleResult(
        sessionRepository.checkInLoginStatus(
            CheckInLoginDataValue(
                checkInToken
            ),
            0
        ),
        liveData
    )
}
