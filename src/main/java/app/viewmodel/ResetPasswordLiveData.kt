/*
 * Submits a password reset for one login and channel and posts the outcome into the view model's
 * resetPasswordResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.ResetPasswordValue

class ResetPasswordLiveData(
    private val viewModel: AppSessionViewModel,
    private val login: String,
    private val channel: Int,
    private val newPassword: Any,
    private val repeatPassword: Any
) {
    suspend fun load() {
        val result = viewModel.resetPasswordResult
        // Both passwords are held as Any and turned into strings with toString only when the
        // request value is built.
        postResult(
            viewModel.logoutUseCase.resetPassword(
                ResetPasswordValue(
                    login,
                    channel,
                    newPassword.toString(),
                    repeatPassword.toString()
                )
            ), result
        )
    }
}
