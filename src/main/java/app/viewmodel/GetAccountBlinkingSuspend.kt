/*
 * Calls fourthUseCase with the kind "BLINKING" and the account mobile, then passes its result and
 * stateLiveData to handleResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetAccountExternallyValue

suspend fun DashboardViewModel.getAccountBlinkingSuspend(accountMobile: String) {
    handleResult(
        fourthUseCase(
            GetAccountExternallyValue(
                "BLINKING",
                accountMobile
            )
        ),
        stateLiveData
    )
}
