/*
 * Sends the three password fields as one ChangePasswordValue to preferencesStore.changePassword
 * and posts whatever state it returns to languageResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.ChangePasswordValue

suspend fun changePassword(viewModel: AppSessionViewModel, oldPassword: String, newPassword: String, confirmPassword: String) {
    val result = viewModel.languageResult
    val changePasswordValue = ChangePasswordValue(oldPassword, newPassword, confirmPassword)
    val response = viewModel.preferencesStore.changePassword(changePasswordValue)
    response.postResult(result)
}
