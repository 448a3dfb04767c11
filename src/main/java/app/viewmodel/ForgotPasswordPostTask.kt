/*
 * Requests a password reset for a possibly null email and posts the outcome to pinResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.ForgotPasswordValue

internal class ForgotPasswordPostTask(private val viewModel: AppSessionViewModel, private val email: String?) {
    suspend fun run() {
        viewModel.languageUseCase.requestPasswordReset(ForgotPasswordValue(email)).postResult(viewModel.pinResult)
    }
}
